/*
 * Builds a full-size list of saved scores from the local SQLite updates table when the view is
 * constructed. init reads either the multiply or the collection columns, depending on
 * ConfList.mutiplyCollectionControl. Each row becomes a ScoreListProperty with localized level and
 * point labels, and the list goes to a ScoreListAdapter inside a new ListView. Rows are read once,
 * so later database changes appear only in a newly built layout.
 */
package com.rendanix.math.game.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class LocalScoreLayout extends LinearLayout {
    private ArrayList<ScoreListProperty> localList;
    ListView listView;
    Cursor cursor;
    private String sql;
    private DatabaseWordsHelper dbHelper;
    private SQLiteDatabase db;

    public LocalScoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocalScoreLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        localList = new ArrayList<>();

        dbHelper = new DatabaseWordsHelper(this.getContext(), DatabaseWordsHelper.DB_NAME, null, DatabaseWordsHelper.DATABASE_VERSION);
        db = dbHelper.getReadableDatabase();


        // A value of 1 selects the multiply columns and any other value the collection columns, in
        // the same order, so the getInt indexes below fit both queries.
        if (ConfList.mutiplyCollectionControl == 1) {
            sql = "SELECT username,levelMultiply, mulPoint FROM " + DatabaseWordsHelper.UPDATES_TABLE;
        } else {
            sql = "SELECT username,levelCollection, colPoint FROM " + DatabaseWordsHelper.UPDATES_TABLE;
        }
        cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        // moveToFirst alone does not guard an empty table; the count check keeps the do-while from
        // reading a row that is not there.
        if (cursor.getCount() > 0) {
            String level = getResources().getString(R.string.level);
            String point = getResources().getString(R.string.point);
            do {
                ScoreListProperty scoreListProperty = new ScoreListProperty();
                scoreListProperty.setUsername(cursor.getString(0));
                // For a row with level 3 and 40 points the texts become the level label plus " 3"
                // and the point label plus " : 40".
                scoreListProperty.setLevel(level + " " + cursor.getInt(1));
                scoreListProperty.setPoint(point + " : " + cursor.getInt(2));
                localList.add(scoreListProperty);
            } while (cursor.moveToNext());
        }
        // The cursor and helper are closed once every row has been copied into localList, so the
        // adapter works only from memory.
        cursor.close();
        dbHelper.close();

        listView = new ListView(this.getContext());
        ScoreListAdapter scoreListAdapter = new ScoreListAdapter(getContext(), localList);
        listView.setAdapter(scoreListAdapter);
        addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }
}
