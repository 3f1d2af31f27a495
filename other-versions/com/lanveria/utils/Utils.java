/*
 * Static helpers that parse a JSON string from the caller and open an external view with an
 * ACTION_VIEW intent, started from a context held by ContextManager. One opens any URL, one opens
 * this app's store listing, and one opens a page in the app with package com.facebook.katana,
 * choosing the URI scheme from that app's installed version code. Malformed JSON is only printed,
 * so callers get no error back.
 */
package com.lanveria.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lanveria.context.ContextManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static void toWebChrome(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String url = jsonObject.optString("url");
            // An absent or empty "url" does nothing, and the broad catch also swallows a failure
            // to start the activity, such as when no app handles the URI.
            if(!TextUtils.isEmpty(url)) {
                Intent in=new Intent();
                in.setAction(android.content.Intent.ACTION_VIEW);
                Uri uri=Uri.parse(url);
                in.setData(uri);
                ContextManager.getInstance().getContext().startActivity(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpToGooglePlay(String jsonStr){
        try {
            String type = new JSONObject(jsonStr).optString("type", null);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String url = "market://details?id=" + ContextManager.getInstance().getApplicationContext().getPackageName();
            Uri uri = url == null ? null : Uri.parse(url);
            // A missing "type" yields null, so the intent carries the market URI with no MIME
            // type.
            intent.setDataAndType(uri, type);
            // Checking for a handler first means nothing happens when no store app can take the
            // market URI, instead of an exception the JSONException catch would not cover.
            if(intent.resolveActivity(ContextManager.getInstance().getApplicationContext().getPackageManager()) != null)
                ContextManager.getInstance().getContext().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 调转到官方专页 for Facebook **/
    public static void openFansPageOfFB(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String pageId = jsonObject.optString("pageId", "");
            String pageUrl = jsonObject.optString("pageUrl", "");

            if(TextUtils.isEmpty(pageId) && TextUtils.isEmpty(pageUrl)) {
                return;
            }
            Uri uri;
            // pageId wins when both fields are given; pageUrl is only the fallback.
            if(!TextUtils.isEmpty(pageId))  {
                uri = Uri.parse("fb://page/" + pageId);
            } else  {
                int versionCode = 0;
                // If the package is not installed, versionCode stays 0, so the branch below opens
                // pageUrl as it is.
                try {
                    PackageInfo packageInfo = ContextManager.getInstance().getApplicationContext()
                            .getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (versionCode >= 3002850 && !TextUtils.isEmpty(pageUrl)) { //newer versions of fb app scheme "fb://facewebmodal/f?href=..."
                    uri = Uri.parse("fb://facewebmodal/f?href=" + pageUrl);
                } else { //older versions of fb app
                    uri = Uri.parse(pageUrl);
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ContextManager.getInstance().getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
