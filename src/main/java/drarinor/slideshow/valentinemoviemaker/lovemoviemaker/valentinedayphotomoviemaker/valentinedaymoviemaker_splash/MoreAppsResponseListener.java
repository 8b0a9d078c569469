/*
 * Turns the JSON reply of the more-apps request into MoreAppItem entries in LetsGoActivity's
 * moreAppsList. It then shuffles the list and installs a new MoreAppsAdapter on the activity's
 * recycler view. Any parsing exception is caught and printed, and in that case the adapter is not
 * installed. A null reply is ignored.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class MoreAppsResponseListener implements com.android.volley.Response.Listener<String> {
    final LetsGoActivity activity;

    MoreAppsResponseListener(LetsGoActivity parent) {
        activity = parent;
    }

    @Override
    public void onResponse(String response) {
        if (response != null) {
            try {
                JSONObject mainObjInfo = new JSONObject(response);
                // Expects an object with a "moreapp" array whose entries each carry appname,
                // appimage and applink strings; a missing key throws and skips the rest of the
                // parsing.
                JSONArray jsonArray = mainObjInfo.getJSONArray("moreapp");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String adAppName = jsonObj.getString("appname");
                    String adAppImage = jsonObj.getString("appimage");
                    String adAppLink = jsonObj.getString("applink");
                    MoreAppItem item = new MoreAppItem();
                    item.setName(adAppName);
                    item.setImage(adAppImage);
                    item.setLink(adAppLink);
                    activity.moreAppsList.add(item);
                    // leave this app's own store listing out of the list
                    if (("https://play.google.com/store/apps/details?id="+activity.getPackageName()).equalsIgnoreCase(adAppLink)) {
                        activity.moreAppsList.remove(i);
                    }
                }
                // Shuffling gives a random order each time the reply is handled; with an empty
                // array, the adapter is still installed over whatever the list already held.
                Collections.shuffle(activity.moreAppsList);
                activity.moreAppsAdapter = new MoreAppsAdapter(activity, activity.moreAppsList);
                activity.moreAppsRecyclerView.setLayoutManager(activity.layoutManager);
                activity.moreAppsRecyclerView.setAdapter(activity.moreAppsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
