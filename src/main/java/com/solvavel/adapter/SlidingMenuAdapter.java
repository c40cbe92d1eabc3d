/*
 * Builds side-menu rows from an array of labels and makes each one either a plain menu row or a
 * share row. The string field mCheckingVariable drives the choice. While it is "false", rows not
 * labelled "Twitter" take an icon from a three-entry array. Once a "Twitter" row renders, the
 * field becomes "true" and every later row gets a share icon and a click handler that picks an
 * action by position. Share actions start intents from mContext with FLAG_ACTIVITY_NEW_TASK,
 * checking first with appInstalledOrNot where the intent names a target package.
 */
package com.solvavel.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvavel.rekindle.R;

import java.util.List;

public class SlidingMenuAdapter extends BaseAdapter {

	private Context mContext;
	private String[] mNavDrawerItems;
	/**
	 * The flag persists across getView calls and is not reset in this class, so the order in which
	 * rows are rendered decides which branch later rows take.
	 */
	private String mCheckingVariable="false";

	public SlidingMenuAdapter(Context context, String[] navDrawerItems){
		mContext = context;
		mNavDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return mNavDrawerItems.length;
	}

	@Override
	public Object getItem(int position) {        
		return mNavDrawerItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		View vi=inflater.inflate(R.layout.slider_menu_layout, null);

		ImageView slderImage = (ImageView) vi.findViewById(R.id.image_icon);
		final TextView slderText = (TextView) vi.findViewById(R.id.slider_text);
		slderText.setText(mNavDrawerItems[position]);

		// Share icons are indexed by position, so position 2 shows the email icon; the seven
		// entries line up with click cases 0 to 6.
		int[] slidingMenuImages = {R.drawable.twitter,
				R.drawable.facebook_share,
				R.drawable.email,
				R.drawable.sms,
				R.drawable.whatsapp,
				R.drawable.link,
				R.drawable.close_sidenav};

		// A label of "Twitter", or any row after the flag turns "true", takes the share branch;
		// every other row takes the plain-menu branch.
		if(!(mNavDrawerItems[position].equals("Twitter")) && !(mCheckingVariable.equals("true")))
		{
			int[] slidingMenuImagesInitial = {R.drawable.menu_active,
					R.drawable.share_app,
					R.drawable.logout};

			// Position indexes a three-entry array here, so this branch relies on plain rows
			// sitting at positions 0 to 2.
			slderImage.setBackgroundResource(slidingMenuImagesInitial[position]);
			// The container is two levels above the list's parent, and the position-0 icon hides
			// it.
			final View container = (View) parent.getParent().getParent();
			
			if(position==0){
				slderImage.setPadding(0, 0, 10, 0);
				slderText.setGravity(Gravity.CENTER);
				slderImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						container.setVisibility(View.GONE);
						Animation aniSlideOut = AnimationUtils.loadAnimation(mContext,R.anim.slide_out);
						container.setAnimation(aniSlideOut);
						
					}
				});
				// This is the same view as slderText; its 50-pixel left padding offsets the label
				// from the icon.
				TextView close_nav_bar_text = (TextView) vi.findViewById(R.id.slider_text);
				close_nav_bar_text.setPadding(50, 0, 0, 0);
			}
		}
		else
		{
			slderImage.setBackgroundResource(slidingMenuImages[position]);

			// The listener is set on the whole row, and the final position it captures selects the
			// action below.
			vi.setOnClickListener(new OnClickListener() {  
				@Override
				public void onClick(View v) {
					switch(position)
					{
					case 0://POST TO TWITTER
						boolean twitter_installed = appInstalledOrNot("com.twitter.android");
						if(twitter_installed)   
						{  
							// The second setType call replaces "text/plain", so this intent is
							// sent as "image/jpeg" and carries both the text extra and this stream
							// URI.
							Uri image_uri = Uri.parse("android.resource://com.code2care.example.sharetextandimagetwitter/drawable/mona");
							Intent sharingIntent = new Intent();
							sharingIntent.setAction(Intent.ACTION_SEND);
							sharingIntent.putExtra(Intent.EXTRA_TEXT,"Lumen Circle Teachers can use this platform to collaborate and contribute towards continued training and development.");
							sharingIntent.setType("text/plain");
							sharingIntent.putExtra(Intent.EXTRA_STREAM, image_uri);
							sharingIntent.setType("image/jpeg");
							// Restricting the intent to one package means only that app can
							// resolve it.
							sharingIntent.setPackage("com.twitter.android");
                            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(sharingIntent);
						}
						else{
							Toast.makeText(mContext,"Twitter application is not there", Toast.LENGTH_LONG).show(); 
						}  
						break;
					case 1://POST TO FACEBOOK
						boolean facebook_installed = appInstalledOrNot("com.facebook.katana");   
						if(facebook_installed)   
						{   
							final Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Lumen Circle Teachers can use this platform to collaborate and contribute towards continued training and development.");
							
							final PackageManager pm = mContext.getApplicationContext().getPackageManager();
							// Lists every activity able to handle the plain-text send; the loop
							// launches the first whose class name contains the keyword and then
							// stops. If none matches, nothing starts.
							final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);

							for (final ResolveInfo info : matches)
							{
								if (info.activityInfo.name.contains("facebook"))
								{
									final ActivityInfo activity = info.activityInfo;
									final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
									intent.addCategory(Intent.CATEGORY_LAUNCHER);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									intent.setComponent(name);
									mContext.startActivity(intent);
									break;
								}
							}
						}   
						else   
						{
							Toast.makeText(mContext,"Facebook application is not there", Toast.LENGTH_LONG).show();
						}
						break;
					case 2://POST TO GMAIL
						final String recipients = "user@mail.example";
						// setType below clears the data URI given here, so the intent resolves by
						// MIME type alone.
						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND,Uri.parse("mailto:"));
						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{recipients});
						
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Testing");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Connect Live with Mira Solen from your phone! Download and stay connected!");
						emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						final PackageManager pm = mContext.getApplicationContext().getPackageManager();
						final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
						ResolveInfo best = null;
						// The last match whose lowercased class name contains "gmail" wins; when
						// one exists, the intent is pinned to that class.
						for (final ResolveInfo info : matches)
						{
							if (info.activityInfo.name.toLowerCase().contains("gmail")) 
								best = info;
						}
						if (best != null) 
							emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

						// The chooser wraps the intent even when it is pinned to one class.
						mContext.startActivity(Intent.createChooser(emailIntent, "Choose an email client:"));
						break;
					case 3: //POST TO SMS
						// No target package is checked here; the intent resolves by the SMS
						// directory MIME type alone.
						Intent smsIntent = new Intent(Intent.ACTION_VIEW);
						smsIntent.putExtra("sms_body", "Lumen Circle Teachers can use this platform to collaborate and contribute towards continued training and development."); 
						smsIntent.setType("vnd.android-dir/mms-sms");

						smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(smsIntent);
						break;
					case 4://POST TO WHATSAPP
						boolean whatsapp_installed = appInstalledOrNot("com.whatsapp");   
						if(whatsapp_installed)   
						{
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("text/plain");

							shareIntent.setPackage("com.whatsapp");
							shareIntent.putExtra(Intent.EXTRA_TEXT, "Lumen Circle Teachers can use this platform to collaborate and contribute towards continued training and development.");

							shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(shareIntent);
						}
						else{
							Toast.makeText(mContext,"Whatsapp application is not there", Toast.LENGTH_LONG).show();
						}
						break;
					case 5:
						// Copies the share text under the label "label" and confirms it with a
						// toast.
						ClipboardManager clipboard = (ClipboardManager) 
								mContext.getSystemService(Context.CLIPBOARD_SERVICE);
							ClipData clip = ClipData.newPlainText("label", "Lumen Circle Teachers can use this platform to collaborate and contribute towards continued training and development.");
							clipboard.setPrimaryClip(clip);
							Toast.makeText(mContext, "Text Copied to Clipboard", Toast.LENGTH_LONG).show();
						break;
					case 6:
						// This requires the list's parent to be a RelativeLayout. Otherwise a
						// ClassCastException is thrown.
						RelativeLayout container = (RelativeLayout) parent.getParent();
						// Unlike position 0, this goes up only one level from parent. The
						// animation is set before the container is hidden.
						container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.abc_slide_out_bottom));
						container.setVisibility(View.GONE);
						break;
					default:
						// Reached for positions above 6, which only occur if the label array has
						// more than seven entries.
						System.out.println("executing default");
						break;
					}
				}
			});
			
			// Set after the listener is attached, so this row and every row rendered after it use
			// the share branch.
			mCheckingVariable = "true";
		}
		return vi;
	}

	/**
	 * Returns true when getPackageInfo succeeds and false when it throws NameNotFoundException.
	 * GET_ACTIVITIES only widens the returned info, which is discarded here.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = mContext.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
}
