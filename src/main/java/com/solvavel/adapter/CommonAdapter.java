/*
 * Binds a list of string maps to the rows of a list view. getView inflates a fresh row for each
 * position and loads an image through ImageLoader, from the map's "ImagePath" value or a fixed
 * default URL. It then fills three text views from the "Title", "TeacherName" and "Description"
 * keys. The list is stored as passed, not copied, so the count and items reflect its contents at
 * each call.
 */
package com.solvavel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavel.imageLoader.ImageLoader;
import com.solvavel.rekindle.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * CommonAdapter : Common Adapter used to set the values to listView
 */
public class CommonAdapter extends BaseAdapter
{
	/** Instance Variables */
	private ArrayList<HashMap<String, String>> eventDetails;
	/**
	 * Used both to get the inflater service and, through its application context, to build the
	 * ImageLoader for each row.
	 */
	public Context mContext;

	public CommonAdapter(ArrayList<HashMap<String, String>> data, Context mcontext) 
	{
		this.eventDetails = data;
		this.mContext    = mcontext;
	}
	
	/**
	 * getCount() : Returns the count of items
	 */
	@Override
	public int getCount() 
	{
		return eventDetails.size();
	}

	/**
	 * getItem() : Returns the item
	 */
	@Override
	public HashMap<String, String> getItem(int position) 
	{
		return eventDetails.get(position);
	}

	/**
	 * getItemId() : Returns the id of item
	 */
	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the id, so an id only identifies the same map while the list
		// order is unchanged.
		return position;
	}

	/**
	 * getView() : Returns the view after proper layout inflaters
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is never reused; with a null root,
		// layout parameters declared on the row's root are not applied.
		View vi=inflater.inflate(R.layout.upcoming_events_list_view_layout, null);
		ImageView events_image = (ImageView) vi.findViewById(R.id.event_image);
		ImageLoader mImageLoader = new ImageLoader(mContext.getApplicationContext());

		// A missing "ImagePath" key and a null value both end up here as null and take the default
		// image.
		if(getItem(position).get("ImagePath") != null)
		{
			mImageLoader.DisplayImage(getItem(position).get("ImagePath"), events_image);
		}
		else
		{
			String defaultImage = "http://media.example/files/landingpages/app/defaultarchive.jpg";
			mImageLoader.DisplayImage(defaultImage, events_image);
		}

		TextView events_title = (TextView) vi.findViewById(R.id.event_title);
		// The title is parsed as HTML, so markup in it is shown as styled text rather than raw
		// tags.
		events_title.setText(Html.fromHtml(getItem(position).get("Title")));

		TextView events_date = (TextView) vi.findViewById(R.id.event_start_date);
		// The view named for the start date is filled with the "TeacherName" value, and the
		// start-time view below gets "Description".
		events_date.setText(getItem(position).get("TeacherName"));

		TextView events_time = (TextView) vi.findViewById(R.id.event_start_time);
		events_time.setText(getItem(position).get("Description"));

		return vi;
	}

}
