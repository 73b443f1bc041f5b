/*
 * Static helpers for converting between dp and pixels, looking up drawables by name, and sharing
 * content. Two share methods search the installed send targets for one matching app and send it an
 * explicit intent with text or an image; if no match is found they show a toast and open a link
 * from resources instead. Share images come from drawables that makeUri writes to one JPEG file on
 * external storage, or from a raw resource that getShareFile copies to private storage. A
 * KakaoLink message builder and a signing-key hash logger complete the class.
 */
package com.samsung.s6exp.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.kakao.KakaoLink;
import com.kakao.KakaoParameterException;
import com.kakao.KakaoTalkLinkMessageBuilder;
import com.samsung.s6exp.en.MainActivity;
import com.samsung.s6exp.en.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class Util {
	/**
	 * A density of 0 means "use the screen density" from MainActivity.DISPLAY_METRICS. For
	 * example, 3000 dp at density 2 gives 6000 px.
	 */
	public static float DptoPixel(float density, float dp){
		return dp * ((density == 0)?(MainActivity.DISPLAY_METRICS.density) : density);
	}
	
	/**
	 * Inverse of DptoPixel with the same rule for a density of 0. For example, 100 px at density 2
	 * gives 50 dp.
	 */
	public static float PixelToDp(float density, float px){
		return px / ((density == 0)?(MainActivity.DISPLAY_METRICS.density) : density);

	}
	
	/**
	 * Resolves a drawable by its resource name in this app's package. Resources.getIdentifier
	 * returns 0 when no such name exists.
	 */
	public static int getDrawableResourceIdFromName(Context ctx, String name) {  
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());    
     } 
	
	/**
	 * Decodes the drawable at full size (inSampleSize 1) and writes it as a quality-100 JPEG to a
	 * single fixed file, share.jpg in a folder on external storage, so each call replaces the
	 * previous image. Errors are only logged.
	 */
	private static Uri makeUri(int res, Activity activity) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inSampleSize = 1;
		Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), res, option);
		File f = null;
		try {
			f = new File(Environment.getExternalStorageDirectory() + "/SamsungGuide/" + "share.jpg");
			f.getParentFile().mkdirs();
			f.deleteOnExit();
			f.createNewFile();
			// QUALITY 100으로
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			if (bm != null) {
				bm.recycle();
			}
		} catch (Exception e) {
			LogUtil.E("makUri Error: " + e.toString());
		}
		return Uri.fromFile(f);
	}
	
	public enum ShareType{
		camera,
		design,
		acce,
		taste1,
		taste2,
		taste3,
		taste4
	}
    
	// 1. 인탠트에 담고
	// 2. 페이스북에 연결하고
	// 3. 페이스북 인탠트를 실행시킨다
	public static void facebook(Activity activity, int shareType) {
		// The throwaway text/plain intent is only used to list every activity that accepts a send,
		// before it is pointed at the matching app.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "Content to share");
		PackageManager pm = activity.getPackageManager();
		List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
		boolean bFacebook = false;
		for (final ResolveInfo app : activityList) {
			// The first activity whose package name equals the fixed string is chosen, and the
			// loop breaks after sending.
			if (app.activityInfo.packageName.equals("com.facebook.katana")) {
				bFacebook = true;
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				final ActivityInfo activityInfo = app.activityInfo;
				final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
				intent.setComponent(name);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// A shareType of -1 sends the link text from resources. Values 0 to 3 attach one
				// of four images instead.
				if (shareType == -1) {
					intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_link));
					intent.setType("text/plain");
				} else {
					Uri imageUri = null;
					switch (shareType) {
					case 0:
						imageUri = makeUri(R.drawable.acce_real2_share1, activity);
						break;

					case 1:
						imageUri = makeUri(R.drawable.acce_real2_share2, activity);
						break;

					case 2:
						imageUri = makeUri(R.drawable.acce_real2_share3, activity);
						break;

					case 3:
						imageUri = makeUri(R.drawable.acce_real2_share4, activity);
						break;
					}
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_STREAM, imageUri);
				}
				activity.startActivity(intent);
				break;
			}
		}
		// With no matching app, a toast explains this and a view intent opens the link stored in
		// share_facebooklink.
		if (!bFacebook) {
			Toast.makeText(activity, R.string.share_nofacebook, Toast.LENGTH_SHORT).show();
			// 페이스북 다운로드 페이지
			final Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
			marketLaunch.setData(Uri.parse(activity.getString(R.string.share_facebooklink)));
			activity.startActivity(marketLaunch);
		}
	}
    
	// 1. 인탠트에 담고
	// 2. 트위터에 연결하고
	// 3. 트위터 인탠트를 실행시킨다
	public static void twitter(Activity activity, int shareType) {
		// Follows the same flow as facebook, but an app matches when its activity class name
		// contains "twitter".
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "Content to share");
		PackageManager pm = activity.getPackageManager();
		List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
		boolean bTwitter = false;
		for (final ResolveInfo app : activityList) {
			if (app.activityInfo.name.contains("twitter")) {
				bTwitter = true;
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				final ActivityInfo activityInfo = app.activityInfo;
				final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
				intent.setComponent(name);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				Uri imageUri = null;
				// Every branch attaches an image: -1 uses the general share drawable and 0 to 3
				// use one of four images, each with the link text as EXTRA_TEXT.
				if (shareType == -1) {
					intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_link));
					intent.setType("text/plain");
					imageUri = makeUri(R.drawable.share, activity);
				} else {
					switch (shareType) {
					case 0:
						intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_link));
						intent.setType("text/plain");
						imageUri = makeUri(R.drawable.acce_real_share1, activity);
						break;

					case 1:
						intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_link));
						intent.setType("text/plain");
						imageUri = makeUri(R.drawable.acce_real_share2, activity);
						break;

					case 2:
						intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_link));
						intent.setType("text/plain");
						imageUri = makeUri(R.drawable.acce_real_share3, activity);
						break;

					case 3:
						intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_link));
						intent.setType("text/plain");
						imageUri = makeUri(R.drawable.acce_real_share4, activity);
						break;
					}

				}
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, imageUri);
				activity.startActivity(intent);
				break;
			}
		}
		if (!bTwitter) {
			Toast.makeText(activity, R.string.share_notwi, Toast.LENGTH_SHORT).show();
			// 트위터 다운로드 페이지
			final Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
			marketLaunch.setData(Uri.parse(activity.getString(R.string.share_twilink)));
			activity.startActivity(marketLaunch);
		}
	}
	
	/**
	 * Copies a raw resource in 1024-byte chunks to share.png inside the app's private "share"
	 * directory. Any existing file is deleted first, and the File is returned even if copying
	 * threw an IOException.
	 */
	public static File getShareFile(Activity activity) {
		// 1. 이미지 가져오기
		InputStream imgIn = activity.getResources().openRawResource(R.raw.cheep);
		// 2. 파일 만들고
		File dir = activity.getDir("share", Context.MODE_PRIVATE);
		File file = new File(dir.getAbsolutePath() + "/share.png");
		// 3. 이미지를 파일에 조금씩 복사
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			FileOutputStream imgOut = new FileOutputStream(file);
			byte[] buff = new byte[1024];
			while (true) {
				int len = imgIn.read(buff);
				if (len == -1)
					break;
				imgOut.write(buff, 0, len);
			}
			imgOut.close();
			imgIn.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 4. 만들어진 파일을 리턴한다
		return file;
	}
	
	
    
	// 카카오톡 링크
	public static void kakaoLink(Activity activity, int shareType) {
		// Builds one message with an app link to this package's store page, plus text and an image
		// URL from resources chosen by shareType. An invalid parameter is printed and no message
		// is sent.
		try {
			KakaoLink kakaoLink = KakaoLink.getKakaoLink(activity);
			KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();

			final String appLink = "market://details?id=";
			kakaoTalkLinkMessageBuilder.addAppLink(appLink + activity.getPackageName());
			String path = null;
			// A shareType of -1 uses the image at 485 by 400, and values 0 to 3 use 720 by 950.
			// Any other value leaves only the app link.
			if (shareType == -1) {
				kakaoTalkLinkMessageBuilder.addText(activity.getString(R.string.share_curator_text1));
				path = activity.getString(R.string.share_kakaoimagelink0);
				kakaoTalkLinkMessageBuilder.addImage(path, 485, 400);
			} else {
				switch (shareType) {
				case 0:
					kakaoTalkLinkMessageBuilder.addText(activity.getString(R.string.share_curator_text1));
					path = activity.getString(R.string.share_kakaoimagelink1);
					kakaoTalkLinkMessageBuilder.addImage(path, 720, 950);
					break;

				case 1:
					kakaoTalkLinkMessageBuilder.addText(activity.getString(R.string.share_curator_text1));
					path = activity.getString(R.string.share_kakaoimagelink2);
					kakaoTalkLinkMessageBuilder.addImage(path, 720, 950);
					break;

				case 2:
					kakaoTalkLinkMessageBuilder.addText(activity.getString(R.string.share_curator_text1));
					path = activity.getString(R.string.share_kakaoimagelink3);
					kakaoTalkLinkMessageBuilder.addImage(path, 720, 950);
					break;

				case 3:
					kakaoTalkLinkMessageBuilder.addText(activity.getString(R.string.share_curator_text1));
					path = activity.getString(R.string.share_kakaoimagelink4);
					kakaoTalkLinkMessageBuilder.addImage(path, 720, 950);
					break;
				}

			}

			kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder.build(), activity);
		} catch (KakaoParameterException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Logs a Base64 digest of each signing certificate of this package, using the "SHA" algorithm
	 * name from the standard MessageDigest API. Failures are logged and never thrown.
	 */
	public static void getAppKeyHash(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Base64.DEFAULT ends the string with a newline.
				String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				Log.d("Hash key", keyHash);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("name not found", e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("no such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("exception", e.toString());
		}
	}

}
