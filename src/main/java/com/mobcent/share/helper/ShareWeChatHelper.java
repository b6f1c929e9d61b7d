/*
 * Holds one shared SharePointsModel statically, null until assigned.
 */
package com.mobcent.share.helper;

import com.mobcent.share.model.SharePointsModel;

public class ShareWeChatHelper {
    public static SharePointsModel sharePointsModel;
}
