/*
 * Maps one JSON app entry to its URL, icon and name. Gson leaves a field null when its key is
 * missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("appliction_url")
    public String appUrl;
    @SerializedName("appliction_icon")
    public String appIcon;
    @SerializedName("appliction_name")
    public String appName;
}
