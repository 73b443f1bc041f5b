/*
 * Describes the accessory catalog: each AcceData is one product with its category, display name,
 * main picture and optional color choices. getProducts builds a fresh array for a category on
 * every call through the private product factory. ColorType turns a color choice into its
 * localized name through the app's string resources.
 */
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
		 * none carries -1 instead of a string resource, and getColorName returns an empty name for
		 * it rather than looking anything up.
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
	 * product never sets this, so it stays null for every catalog entry built here.
	 */
	public ColorType frontBackColor;

	// for edge
	public AcceData edge;

	/**
	 * The catalog: the products of a category in page order. Their pictures are named as
	 * AcceFragment2.getResName composes them.
	 */
	public static AcceData[] getProducts(Categorty category) {
		switch (category) {
		case Case:
			AcceData clear = product(category, "Clear cover", R.drawable.acce2_case2);
			// Only the clear cover gets an edge variant; that variant is a separate product with
			// no colors and no edge of its own.
			clear.edge = product(category, "Clear cover, edge model", R.drawable.acce2_case2_edge);
			return new AcceData[] {
					product(category, "Flip wallet cover", R.drawable.acce2_case1_black, ColorType.black, ColorType.white, ColorType.blue),
					clear };
		case Power:
			return new AcceData[] {
					product(category, "Wireless charging pad", R.drawable.acce2_power1_black, ColorType.black, ColorType.white),
					product(category, "Battery pack", R.drawable.acce2_power2) };
		// Audio falls to the default branch.
		default:
			return new AcceData[] {
					product(category, "Over-ear headphones", R.drawable.acce2_audio1_black, ColorType.black, ColorType.silver, ColorType.gold),
					product(category, "Portable speaker", R.drawable.acce2_audio2) };
		}
	}

	private static AcceData product(Categorty category, String name, int res, ColorType... colors) {
		AcceData data = new AcceData();
		data.category = category;
		data.productName = name;
		data.mainResourceId = res;
		data.colors = colors;
		// isColor records whether any colors were passed. The flip cover with three colors gets
		// true; the battery pack with none gets false and an empty array, not null.
		data.isColor = colors.length > 0;
		return data;
	}
}
