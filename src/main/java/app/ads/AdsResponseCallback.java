/*
 * Retrofit callback for the ads configuration request that stores the result in the shared
 * Constant.adsModel and then runs a follow-up action chosen by mode. Mode 1 passes the activity to
 * Constant.showPrivacyPolicy when a privacy policy link is configured. Mode 2 opens the developer
 * page in whatever app handles the link, or shows a Snackbar on activity.boomMenu when no app can.
 * Both actions also require Constant.isNetworkAvailable to be true.
 */
package app.ads;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.prisanex.chickswallpaper.models.AdsDataModel;
import com.prisanex.chickswallpaper.models.AdsModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsResponseCallback implements Callback<AdsModel> {

    public final WallpaperMainActivity activity;
    /**
     * Selects the action in onResponse; any value other than 1 or 2 only stores the model.
     */
    public final int mode;

    public AdsResponseCallback(WallpaperMainActivity mainActivity, int mode) {
        activity = mainActivity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        // Overwrites any earlier model, even with null when the body is null; an error or empty
        // body then leaves nothing to show.
        Constant.adsModel = response.body();
        if (Constant.adsModel == null || Constant.adsModel.getDataModel() == null) return;
        // Mode 1 shows the privacy policy, mode 2 opens the developer page
        if (mode == 1) {
            if (Constant.isNetworkAvailable(activity)) {
                String link = Constant.adsModel.getDataModel().getPrivacy_policy_link();
                // A missing or empty link skips the call, so nothing is shown for this mode.
                if (link != null && !link.equals("")) {
                    Constant.showPrivacyPolicy(activity);
                }
            }
        } else if (mode == 2) {
            if (Constant.isNetworkAvailable(activity)) {
                // The Samsung store app is detected by scanning the installed packages for its
                // package name, ignoring case; when it is found, the Samsung developer link is
                // used instead of the default one.
                boolean samsung = false;
                PackageManager packageManager = activity.getPackageManager();
                List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo packageInfo : packages) {
                    if (packageInfo.packageName.equalsIgnoreCase("com.sec.android.app.samsungapps")) {
                        samsung = true;
                        break;
                    }
                }
                AdsDataModel dataModel = Constant.adsModel.getDataModel();
                String link = samsung ? dataModel.getSamsung_developer_acc_link() : dataModel.getDeveloper_acc_link();
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // Checked first so that startActivity is never called for an intent with no
                // handler; the Snackbar takes its place.
                if (Constant.isIntentResolvable(browse, activity)) {
                    activity.startActivity(browse);
                } else {
                    Snackbar snackbar = Snackbar.make(activity.boomMenu, "There is no app availalbe for this task", Snackbar.LENGTH_LONG);
                    //Setting its background color
                    View view = snackbar.getView();
                    view.setBackgroundColor(Color.WHITE);
                    //Changing message text color
                    ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    //Showing the Snackbar
                    snackbar.show();
                }
            }
        }
    }

    /**
     * A failed request leaves Constant.adsModel unchanged and runs neither action.
     */
    @Override
    public void onFailure(Call<AdsModel> call, Throwable t) {
    }
}
