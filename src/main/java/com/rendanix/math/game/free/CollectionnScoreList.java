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

/**
 * View that fills itself with a ListView of online collection scores. When internetControl is not
 * 1, the list is shown empty.
 */
public class CollectionnScoreList extends LinearLayout {
	ListView listView;
	private String sql;
	private ArrayList<ScoreListProperty> collectionList;
	JSONArray jsonArray;
JSONObject jsonObject;
	
	public CollectionnScoreList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CollectionnScoreList(Context context) {
		super(context);
		init();
	}
	private void init() {

		collectionList = new ArrayList<ScoreListProperty>();
		// The query text is Base64-encoded, reversed by customeReverse and sent as the mathbingo
		// parameter. The request blocks, so it is sent from its own thread and the rows are added
		// on the UI thread.
		if(ConfList.internetControl==1)
		{new Thread(() -> { JSONObject answer = JsonParser.connect_get(ConfList.url+"?mathbingo="+ConfList.customeReverse(new String(Base64.encodeBase64(("player=0&mutiplyCollectionControl=0").getBytes())))); post(() -> {
		try {
			// An empty or failed response has no "result" key, so getJSONArray throws
			// JSONException and the list stays empty.
			jsonArray = answer.getJSONArray("result");
			if(jsonArray.length()>0)
			{	String level=getResources().getString(R.string.level);
			String point=getResources().getString(R.string.point);
				for(int i=0;i<jsonArray.length();i++)
				{ jsonObject=jsonArray.getJSONObject(i);
				ScoreListProperty scoreListProperty =new ScoreListProperty();
				scoreListProperty.setUsername(jsonObject.getString("username"));
				// Labels are built from localized prefixes, e.g. level text + " 3" and point text
				// + " : 40".
				scoreListProperty.setLevel(level+" "+jsonObject.getInt("levelCollection"));
				scoreListProperty.setPoint(point+" : "+jsonObject.getInt("colPoint"));
				collectionList.add(i, scoreListProperty);}
			}
			((ScoreListAdapter) listView.getAdapter()).notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}); }).start();
	}
		listView = new ListView(getContext());
		ScoreListAdapter scoreListAdapter = new ScoreListAdapter(getContext(), collectionList);		
		listView.setAdapter(scoreListAdapter);
		
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		        addView(listView, parms);
	
	}
}
