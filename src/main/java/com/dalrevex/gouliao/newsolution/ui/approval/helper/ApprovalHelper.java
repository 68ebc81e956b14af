/*
 * Maps approval codes to display values for the approval lists: a status code to a drawable id, an
 * apply type code to a title that can carry the applicant's name, and an audit status to a label
 * while also coloring the given TextView. The methods are static and keep no state.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.helper;

import android.widget.TextView;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.ui.common.ColorUtils;

public class ApprovalHelper {

    /**
     * Codes outside "0" to "4" fall back to the agree icon set on the first line. A null code
     * throws NullPointerException from the string switch.
     */
    public static int getOrderTypeIcon(String stausCode) {
        int checkStatusId = R.drawable.ic_agree;
        switch (stausCode) {
            case "0":
                //审核中
                checkStatusId = R.drawable.ic_checking;
                break;
            case "1":
                //已同意
                checkStatusId = R.drawable.ic_agree;
                break;
            case "2":
                //不同意
                checkStatusId = R.drawable.ic_not_agree;
                break;
            case "3":
                //转交
                checkStatusId = R.drawable.ic_torward;
                break;
            case "4":
                //撤回
                checkStatusId = R.drawable.ic_revoked;
                break;
        }
        return checkStatusId;
    }


    /**
     * The name prefix is dropped when StringUtils.checkEmpty reports the name empty. For example,
     * name "A" with code 1 gives "A的发货审批", and an unknown code such as 7 keeps the plain "A的审批".
     */
    public static String getStringType(String nickName, int typeCode) {
        String typeStr;
        String des_name = StringUtils.checkEmpty(nickName) ? "" : nickName + "的";
        typeStr = des_name + "审批";
        switch (typeCode) {
            case 0:
                typeStr = des_name + "采购审批";
                break;
            case 1:
                typeStr = des_name + "发货审批";
                break;
            case 2:
                typeStr = des_name + "通用审批";
                break;
            case 3:
                typeStr = des_name + "付款审批";
                break;
        }
        return typeStr;
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric code, so callers must pass a
     * digit string such as "3".
     */
    public static String getStringType(String nickName, String typeCode) {
        return getStringType(nickName, Integer.valueOf(typeCode));
    }

    /**
     * 转换填充及审批状态
     */
    public static String convertTextColor(String auditStatus, TextView textView) {
        // Status "0", "4" or any other value returns an empty string and leaves the text color
        // unchanged. The colors are resolved through the context held in ToastUtils.mContext.
        String message = "";
        switch (auditStatus) {
            case "1":
                message = "同意";
                textView.setTextColor(ColorUtils.getColor(ToastUtils.mContext, R.color.font_blue));
                break;
            case "2":
                message = "不同意";
                textView.setTextColor(ColorUtils.getColor(ToastUtils.mContext, R.color.font_red));
                break;
            case "3":
                message = "转交";
                textView.setTextColor(ColorUtils.getColor(ToastUtils.mContext, R.color.orange));
                break;
        }
        return message;
    }
}
