/*
 * Binds ScoreListProperty entries to rows of the score_list_adapter layout for the score
 * ListViews. It keeps a reference to the list it is given, so a caller can add to that list and
 * call notifyDataSetChanged to show new rows. Row views are reused through a ViewHolder stored in
 * each view's tag.
 */
package com.rendanix.math.game.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ScoreListAdapter extends ArrayAdapter<ScoreListProperty>
{
    private final Context context;
    private ArrayList<ScoreListProperty> scoreList;

    public ScoreListAdapter(Context context, ArrayList<ScoreListProperty> scoreList)
    {
        super(context, R.layout.score_list_adapter, scoreList);
        this.context = context;
        this.scoreList = scoreList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;
        // Only a newly inflated row looks up its three TextViews; a recycled row takes them from
        // its tag, which avoids repeated findViewById calls.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.score_list_adapter, null, true);

            holder = new ViewHolder();
            holder.textView_username = (TextView) convertView.findViewById(R.id.textView1UserName);
            holder.textView_level = (TextView) convertView.findViewById(R.id.textView1Level);
            holder.textView_point = (TextView) convertView.findViewById(R.id.textView1Point);

            convertView.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        ScoreListProperty scoreListProperty = scoreList.get(position);
        // A null entry leaves a recycled row showing whatever it last displayed.
        if (scoreListProperty != null)
        {
            holder.textView_username.setText(scoreListProperty.getUsername());
            holder.textView_level.setText(String.valueOf(scoreListProperty.getLevel()));
            holder.textView_point.setText(String.valueOf(scoreListProperty.getPoint()));

        }

        return convertView;
    }

    static class ViewHolder
    {
        public TextView textView_username, textView_level, textView_point;

    }
}
