/*
 * Shows chat-message action menus as dimmed AlertDialogs that span 80% of the screen width. Each
 * menu button calls one MsgEventListener method and then dismisses the dialog, so the listener
 * performs the action and this helper only handles the UI. showMsgDeleteMenu offers delete alone.
 * showMsgOperateMenu takes its layout from getLayoutResID, based on the SDK body type, and wires
 * the extra buttons based on the converted message type.
 */
package com.dalrevex.gouliao.newsolution.base.chatextension.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.helper.MessageConverter;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.dalrevex.gouliao.R;

/**
 * 描述：具体消息操作显示辅助工具类
 */

public class MsgOperateHelper {

    private static final String TAG = "MsgOperateHelper";

    private static final int SINGLE_ITEM_HEIGHT = 48;  //菜单中每个item的高度 单位dp

    /**
     * 显示消息删除菜单
     * @param context
     * @param message EMMessage
     */
    public static void showMsgDeleteMenu(final Context context, final EMMessage message,
                                            final MsgEventListener listener) {
        if (context == null) {
            Log.e(TAG, "showMsgDeleteMenu-> execute error, param of context is null!");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogViewStyle);
       final AlertDialog dialog = builder.create();
        // The dialog is shown first so that its window and built-in content exist; the custom view
        // set afterwards then replaces the default alert layout.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Darkens the screen behind the dialog to 40% dim.
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        //获取控件
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // The view is inflated with no parent, so the root layout parameters from the XML are
      // ignored, and the size is set explicitly on the window below.
      View container = inflater.inflate(R.layout.em_context_menu_for_delete, null);

        View button_delete = container.findViewById(R.id.msg_delete_btn);

        /**
         * 点击触发
         */
        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the dialog closes; a null listener only fails when
                // a button is clicked, not when the menu opens.
                listener.delete();
                dialog.dismiss();
            }
        });
        /**
         * 宽高
         */
      int sWidth=  ScreenUtils.getScreenWidth(context);

        // Example: on a 1080px-wide screen the dialog is 864px wide, and its height wraps the
        // content.
        dialog.getWindow().setLayout((int) (sWidth*0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(container);
        dialog.setCancelable(true);
    }
    /**
     * 显示消息操作菜单
     * @param context
     * @param message EMMessage
     */
    public static void showMsgOperateMenu(final Context context, final EMMessage message,
                                          final MsgEventListener listener) {
        if (context == null) {
            Log.e(TAG, "showMsgOperateMenu-> execute error, param of context is null!");
            return;
        }

        // The converted type decides which extra buttons are wired, while the layout itself comes
        // from the raw SDK body type.
        final MessageExtBean xzMsg = MessageConverter.getInstance(message).convertMessage();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogViewStyle);
        final AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only text, image and voice bodies map to a layout; any other type yields 0, which is no
        // layout, so this method expects one of those three.
        View container = inflater.inflate(getLayoutResID(message), null);
        // Stays 0 when the converted type is none of TXT, PIC or VOICE.
        int singleItemHeight = 0;
        // Delete and must-arrive are looked up in every layout, so each of the three menu layouts
        // must contain both ids.
        View button_delete = container.findViewById(R.id.msg_delete_btn);

        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete();
                dialog.dismiss();
            }
        });
        View mustarrive = container.findViewById(R.id.mustarrive);
        mustarrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.mustArrive();
                dialog.dismiss();
            }
        });



        if(xzMsg.getMessageType()== MessageConstant.BasicMSG.TXT){
            View button_copy = container.findViewById(R.id.msg_copy_btn);

            button_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.copy();
                    dialog.dismiss();
                }
            });

            View forward = container.findViewById(R.id.forward);
            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.forward();
                    dialog.dismiss();
                }
            });

            // Four rows of 50dp give 200dp; the image and voice branches use 38dp rows, which
            // gives 152dp.
            singleItemHeight = 50 * 4;
        }else  if(xzMsg.getMessageType()== MessageConstant.BasicMSG.PIC){
            View forward = container.findViewById(R.id.forward);
            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.forward();
                    dialog.dismiss();
                }
            });
            singleItemHeight = 38 * 4;
        }else if(xzMsg.getMessageType()== MessageConstant.BasicMSG.VOICE){
            // The label names the mode a click would switch to: with the speaker on it offers the
            // earphone. The click passes the inverted flag, which the anonymous class captures as
            // an effectively final local.
            TextView button_change_voice_playmode = (TextView) container.findViewById(R.id.change_voice_playmode_btn);
            boolean isSpeakerOn =  EaseUI.getInstance().getSettingsProvider().isSpeakerOpened();
            button_change_voice_playmode.setText(isSpeakerOn ? R.string.use_earphone_text : R.string.use_speakerphone_text);
            button_change_voice_playmode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.changeVoicePlayMode(!isSpeakerOn);
                    dialog.dismiss();
                }
            });
            singleItemHeight = 38 * 4;
        }
        int sWidth=  ScreenUtils.getScreenWidth(context);
        // The height is converted from dp to pixels; for example, 200dp at density 3 becomes
        // 600px.
        dialog.getWindow().setLayout((int) (sWidth*0.8), ScreenUtils.dp2px(context,singleItemHeight));
        dialog.setContentView(container);
        dialog.setCancelable(true);

    }

    /**
     * Picks the menu layout from the SDK body type. A text message whose em_is_big_expression
     * attribute is true gets the image menu instead of the text menu.
     */
    public static int getLayoutResID(EMMessage msg) {
        int layoutResID = 0;
        switch (msg.getType()) {
            case TXT:
                if (msg.getBooleanAttribute("em_is_big_expression", false)) {
                    layoutResID = R.layout.em_context_menu_for_image;
                } else {
                    layoutResID = R.layout.em_context_menu_for_text;
                }
                break;
            case IMAGE:
                layoutResID = R.layout.em_context_menu_for_image;
                break;
            case VOICE:
                layoutResID = R.layout.em_context_menu_for_voice;
                break;
            default:
                break;
        }
        return layoutResID;
    }

    /**
     * Callbacks for the menu actions, each invoked once per click just before the dialog closes.
     * changeVoicePlayMode receives the requested new state, which is the opposite of the current
     * speaker setting.
     */
    public interface MsgEventListener {
        void delete();
        void copy();
        void forward();
        void mustArrive();
        void changeVoicePlayMode(boolean isSpeakerOn);
    }
}
