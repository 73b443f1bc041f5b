package com.samsung.s6exp.fragment;

import android.content.Context;

import com.samsung.s6exp.en.R;

public class AcceData {
	
	public enum ColorType {
		black(R.string.catalog_ball_color_name1),
		silver(R.string.catalog_ball_color_name2),
		gold(R.string.catalog_ball_color_name3), 
		blueblack(R.string.catalog_ball_color_name4), 
		white(R.string.catalog_ball_color_name5),
		blue(R.string.catalog_ball_color_name6), 
		green(R.string.catalog_ball_color_name7), 
		orange(R.string.catalog_ball_color_name8), 
		yellow(R.string.catalog_ball_color_name9), 
		red(R.string.catalog_ball_color_name10),
		charcolblack(R.string.catalog_ball_color_name11),
		/**
		 * The none entry carries -1 so that getColorName returns an empty string instead of
		 * looking up a string resource.
		 */
		none(-1);
		
		private int colorRes;
		private ColorType(int res){
			colorRes = res;
		}
		
		public String getColorName(Context ct){
			return colorRes == -1 ? "" : ct.getResources().getString(colorRes);
		}
	}
	
	public enum Categorty {
		Case, Power, Audio
	}

	public boolean isColor;
	public Categorty category;
	public String productName;
	public int mainResourceId;

	// 配色
	public ColorType[] colors;

	/**
	 * A single colour for front and back, separate from the colors list.
	 */
	public ColorType frontBackColor;

	// for edge
	public AcceData edge;
}
