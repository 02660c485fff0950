/*
 * Gson model of a version record holding a download link, forced and latest version numbers, a
 * record id from "_id", and TransferLimits read from the "order" key.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("downloadUrl")
    private String downloadUrl;

    /**
     * Primitive ints, so a missing "forcedVersion" or "latestVersion" key leaves 0 rather than
     * null.
     */
    @SerializedName("forcedVersion")
    private int forcedVersion;

    @SerializedName("_id")
    private String recordId;

    @SerializedName("latestVersion")
    private int latestVersion;

    /**
     * The "order" JSON key maps to a TransferLimits object, which getOrder and setOrder expose.
     */
    @SerializedName("order")
    private TransferLimits order;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForcedVersion() {
        return forcedVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public TransferLimits getOrder() {
        return order;
    }

    public String get_id() {
        return recordId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForcedVersion(int forcedVersion) {
        this.forcedVersion = forcedVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setOrder(TransferLimits order) {
        this.order = order;
    }

    public void set_id(String recordId) {
        this.recordId = recordId;
    }
}
