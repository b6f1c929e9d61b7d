/*
 * Carries the URL that GetSharePointTask requests.
 */
package com.mobcent.share.model;

public class SharePointsModel {
    public String url;
}
