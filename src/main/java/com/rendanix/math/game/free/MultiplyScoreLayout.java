/*
 * Shows the online multiply high-score list in a full-size ListView. When ConfList.internetControl
 * is 1, init sends an encoded query from a background thread, then turns the result array into
 * ScoreListProperty rows and refreshes the adapter that shares multiplyList. With any other value
 * the list stays empty. The view is handed back to its caller before any rows arrive.
 */
package com.rendanix.math.game.free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiplyScoreLayout extends LinearLayout
{
    private ArrayList<ScoreListProperty> multiplyList;
    ListView listView;
    JSONObject obj;
    JSONArray jArray;

    public MultiplyScoreLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    public MultiplyScoreLayout(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        multiplyList = new ArrayList<>();

        if (ConfList.internetControl == 1)
        {
            // The query is Base64-encoded, passed through ConfList.customeReverse and sent as the
            // single mathbingo parameter, the same scheme SaveActivity uses when it sends scores.
            String query = "ethem=0&mutiplyCollectionControl=1";
            String encodedQuery = new String(Base64.encodeBase64(query.getBytes()));
            encodedQuery = ConfList.customeReverse(encodedQuery);
            String url = ConfList.url + "?mathbingo=" + encodedQuery;
            // The request blocks, so it is sent from its own thread and the rows are added on the
            // UI thread.
            new Thread(() -> { JSONObject answer = JsonParser.connect_get(url); post(() -> {
            try
            {
                // A response without a result array throws JSONException, which is printed and
                // leaves the list empty.
                jArray = answer.getJSONArray("result");
                if (jArray.length() > 0)
                {
                    String level = getResources().getString(R.string.level);
                    String point = getResources().getString(R.string.point);
                    for (int i = 0; i < jArray.length(); i++)
                    {

                        obj = jArray.getJSONObject(i);


                        ScoreListProperty scoreListProperty = new ScoreListProperty();
                        scoreListProperty.setUsername(obj.getString("username"));
                        scoreListProperty.setLevel(level + " " + obj.getInt("levelMultiply"));
                        scoreListProperty.setPoint(point + " : " + obj.getInt("mulPoint"));

                        // The list starts empty and i counts up from 0, so inserting at i keeps
                        // the server's order.
                        multiplyList.add(i, scoreListProperty);
                    }
                }
                ((ScoreListAdapter) listView.getAdapter()).notifyDataSetChanged();

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            }); }).start();

        }


        listView = new ListView(getContext());

        ScoreListAdapter scoreListAdapter = new ScoreListAdapter(this.getContext(), multiplyList);
        listView.setAdapter(scoreListAdapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));



    }
}
