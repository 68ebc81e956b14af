/*
 * Keeps one conversation screen in sync with the chat SDK and the user's gestures, with all state
 * held in fields of the fragment. onActivityCreated reads the arguments, then initView wires the
 * input menu and setUpView opens the conversation and wires the message list; text, image and
 * voice sends all pass through sendMessage. The SDK message listener is registered only from
 * onResume to onPause, and the EventBus subscription only from onStart to onStop, so the list is
 * refreshed only while the screen is shown. Voice is recorded with a MediaRecorder while the talk
 * button is held and played with a MediaPlayer on a bubble tap; onPause releases the player and
 * onDestroy releases the recorder.
 */
package com.hyphenate.easeui.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.helper.MessageConverter;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.unreadmanage.UnreadEntity;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One conversation: the message list and the input menu. The arguments name the conversation
 * ("client_id") and the chat type ("chatType": 0 single, otherwise a group). Sending builds the
 * message, lets the helper set the app's attributes (onSetMessageAttributes, or
 * onSetATMessageAttributes when members are @-mentioned), sends it and shows it.
 * Subclasses register their extend menu items in registerExtendMenuItem.
 */
public class EaseChatFragment extends Fragment {

    /**
     * Request code for the microphone permission; onRequestPermissionsResult reacts to this code
     * only.
     */
    private static final int REQUEST_RECORD_AUDIO = 41;

    /**
     * Never null after onActivityCreated: an empty Bundle is used when the fragment got no
     * arguments.
     */
    protected Bundle fragmentArgs;
    /**
     * Any value other than CHATTYPE_SINGLE makes isGroup true.
     */
    protected int chatType;
    /**
     * Conversation id: used to open the conversation, as the receiver of every message created
     * here, and to filter received messages.
     */
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    /** The message whose bubble was long-pressed last. */
    protected EMMessage contextMenuMessage;
    /**
     * Built in initView before registerExtendMenuItem runs, so subclasses can pass it with their
     * items; clicks are dropped while no helper is set.
     */
    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    /**
     * Optional, and every use is null-checked. It must be set before onActivityCreated for its
     * custom row provider to reach messageList.init.
     */
    protected EaseChatFragmentHelper chatFragmentHelper;
    /**
     * Optional; only forwardMessage consults it.
     */
    protected onForwardPrepareListener forwardPrepareListener;

    /**
     * Non-null only while a recording runs, which is how the release and cancel branches of
     * onVoiceTouch tell whether a press started one.
     */
    private MediaRecorder recorder;
    /**
     * Cleared after a successful send so that a later discardRecording does not delete the file
     * that was sent.
     */
    private File voiceFile;
    /**
     * Wall-clock time in ms taken right after recorder.start; the recording's length is measured
     * from it.
     */
    private long recordStart;
    private MediaPlayer player;

    /**
     * Reacts to SDK message events; the refresh is posted through runOnUiThread so it does not
     * depend on the thread the SDK calls from.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Set when any message of the batch belongs to this conversation; messages of other
            // chats cause no refresh.
            boolean mine = false;
            for (EMMessage message : messages) {
                if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                    mine = true;
                }
            }
            // One refresh per batch, however many of its messages match.
            if (mine) {
                refreshOnUiThread();
            }
        }

        // Delivery acknowledgements change nothing shown by this screen.
        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments the lookups below fall back to a single chat and a null conversation
        // id.
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        // initView must run first: setUpView uses messageList and inputMenu, which initView finds.
        initView();
        setUpView();
    }

    protected void initView() {
        // Gives EaseUI its context even when the host activity is not an EaseBaseActivity.
        EaseUI.getInstance().init(getActivity());
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        extendMenuItemClickListener = new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onExtendMenuItemClick(itemId, view);
                }
            }
        };
        // Runs after extendMenuItemClickListener is assigned, so items registered by a subclass
        // get a non-null listener.
        registerExtendMenuItem();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // onVoiceTouch always returns true, so the button keeps receiving the whole
                // gesture.
                return onVoiceTouch(event);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                // A big expression goes out as plain text, so in a group it also passes through
                // the @-mention lookup in sendTextMessage.
                sendTextMessage(emojicon.getEmojiText());
            }
        });
    }

    protected void setUpView() {
        // The last argument asks the SDK to create the conversation if it does not exist yet, so a
        // first chat gets one too.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                isGroup() ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        // Opening the chat counts as reading everything already stored in it.
        conversation.markAllMessagesAsRead();
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // The helper gets the tap first; voice bubbles are played here only when the
                // helper returns false or there is no helper.
                boolean handled = chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
                if (!handled && message.getType() == EMMessage.Type.VOICE) {
                    playVoice(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
                    handled = true;
                }
                return handled;
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                // Kept for later actions on the pressed message, even when no helper is set.
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        // Opening a group clears its "someone @-mentioned me" mark.
        if (isGroup()) {
            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
        }
    }

    /**
     * Hook for subclasses to add their items with inputMenu.registerExtendMenuItem(..,
     * extendMenuItemClickListener); the base menu has none.
     */
    protected void registerExtendMenuItem() {
    }

    /**
     * Any chat type other than CHATTYPE_SINGLE counts as a group here.
     */
    private boolean isGroup() {
        return chatType != EaseConstant.CHATTYPE_SINGLE;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering an already registered subscriber makes EventBus throw, so the check guards
        // repeated starts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on resume and removed on pause; the refresh below shows messages that arrived
        // while the listener was off.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Leaving the screen stops any voice message that is playing.
        stopVoice();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a recorder still running and deletes its unsent file.
        discardRecording();
        // Forgets the members picked for mentions so they do not carry over to another chat.
        EaseAtMessageHelper.get().cleanToAtUserList();
    }

    /**
     * Read states changed (UnreadMsgManage): the "n人未读" labels are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadChanged(ConcurrentHashMap<String, UnreadEntity> unreadMap) {
        // The map's contents are not read; the whole list is redrawn.
        if (messageList != null) {
            messageList.refresh();
        }
    }

    private void refreshOnUiThread() {
        Activity activity = getActivity();
        // The listener can fire after the fragment has left its activity; then there is nothing to
        // refresh.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageList != null) {
                    messageList.refreshSelectLast();
                }
                if (isGroup()) {
                    // New messages seen in an open group must not leave the @-me mark behind.
                    EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
                }
            }
        });
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setForwardPrepareListener(onForwardPrepareListener forwardPrepareListener) {
        this.forwardPrepareListener = forwardPrepareListener;
    }

    /**
     * Back: closes the extend menu if it is open, otherwise leaves the chat.
     */
    public void onBackPressed() {
        // inputMenu.onBackPressed returns false when it closed a menu itself; only true (or no
        // menu) leaves the chat.
        if (inputMenu == null || inputMenu.onBackPressed()) {
            getActivity().finish();
            if (isGroup()) {
                EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
            }
        }
    }

    /**
     * Puts "@name " (autoAddAtSymbol) or "name " (after a typed "@") into the input and remembers
     * the member for the at-list. Only in group chats, and never for oneself.
     */
    public void inputAtUsername(String userId, String username, boolean autoAddAtSymbol) {
        // Ignored in single chats, for missing values and for the current user's own id.
        if (!isGroup() || userId == null || username == null || userId.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EaseAtMessageHelper.get().addAtUser(userId, username);
        // The trailing space keeps the name apart from what is typed next.
        inputMenu.insertText((autoAddAtSymbol ? "@" : "") + username + " ");
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // Single chats always get an empty list, so sendMessage takes the onSetMessageAttributes
        // path for them.
        List<String> atIds = isGroup() ? EaseAtMessageHelper.get().getAtMessageUserIds(content) : new ArrayList<String>();
        // Cleared on every send, so each message starts with no remembered mentions.
        EaseAtMessageHelper.get().cleanToAtUserList();
        sendMessage(message, atIds);
    }

    protected void sendImageMessage(String imagePath) {
        // A null path or a missing file shows a toast and sends nothing.
        if (imagePath == null || !new File(imagePath).exists()) {
            Toast.makeText(getActivity(), R.string.ease_image_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername), null);
    }

    /**
     * length is the duration in whole seconds computed by stopRecording.
     */
    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername), null);
    }

    private void sendMessage(EMMessage message, List<String> atIds) {
        if (message == null) {
            return;
        }
        if (isGroup()) {
            // Set before the helper runs and before sending, so the helper sees the group type and
            // the SDK sends to the group.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (chatFragmentHelper != null) {
            // A non-empty id list picks the @ variant; images and voice pass null, e.g. an image
            // in a group still gets onSetMessageAttributes.
            if (atIds != null && !atIds.isEmpty()) {
                chatFragmentHelper.onSetATMessageAttributes(message, atIds);
            } else {
                chatFragmentHelper.onSetMessageAttributes(message);
            }
        }
        // Sent only after the helper has set its attributes, so they travel with the message.
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isGroup()) {
            // Only group messages are handed to UnreadMsgManage for read tracking; extOf yields
            // null when conversion fails.
            UnreadMsgManage.getInstance().onMessageSent(extOf(message));
        }
        // Shows the new message and moves the selection to the last row.
        messageList.refreshSelectLast();
    }

    /**
     * A RuntimeException from the conversion gives null instead of escaping, because the message
     * has already been sent by then.
     */
    private static MessageExtBean extOf(EMMessage message) {
        try {
            return MessageConverter.getInstance(message).convertMessage();
        } catch (RuntimeException badPayload) {
            return null;
        }
    }

    /**
     * Sends a copy of one of this user's messages to another chat: the forward listener sets its
     * attributes and chat type for the target (toType 0 single, 1 group, 2 temporary group).
     */
    public void forwardMessage(String forwardMsgId, String to, int toType, String toTitle) {
        // An unknown id or a null target sends nothing.
        EMMessage original = EMClient.getInstance().chatManager().getMessage(forwardMsgId);
        if (original == null || to == null) {
            return;
        }
        EMMessage message;
        // Only text, image and voice are copied; any other type returns without sending.
        switch (original.getType()) {
            case TXT:
                message = EMMessage.createTxtSendMessage(((EMTextMessageBody) original.getBody()).getMessage(), to);
                break;
            case IMAGE:
                // The copy is built from the original's local file, so that file must still exist
                // on this device.
                message = EMMessage.createImageSendMessage(((EMImageMessageBody) original.getBody()).getLocalUrl(), false, to);
                break;
            case VOICE:
                EMVoiceMessageBody voice = (EMVoiceMessageBody) original.getBody();
                message = EMMessage.createVoiceSendMessage(voice.getLocalUrl(), voice.getLength(), to);
                break;
            default:
                return;
        }
        // Without a listener the copy is sent exactly as created, with no attributes added.
        if (forwardPrepareListener != null) {
            forwardPrepareListener.onForwardBefore(message, toType, toTitle);
        }
        // Unlike sendMessage, forwarded copies are not handed to UnreadMsgManage.
        EMClient.getInstance().chatManager().sendMessage(message);
        // The list only needs a refresh when the copy went to the conversation that is open.
        if (to.equals(toChatUsername)) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * Sends the pictures the image selector returns (request 4, "select_result").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled picks and results without data are ignored.
        if (requestCode == EaseConstant.REQUEST_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(EaseConstant.EXTRA_SELECT_RESULT);
            if (paths != null) {
                // Each picture becomes its own message; a missing file toasts and is skipped
                // without stopping the rest.
                for (String path : paths) {
                    sendImageMessage(path);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for an interrupted request, counts as a denial.
        if (requestCode == REQUEST_RECORD_AUDIO && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(getActivity(), R.string.ease_record_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Press to record, release to send; a recording under a second is dropped.
     */
    private boolean onVoiceTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press without the permission only asks for it; the user has to press again
                // once it is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                    return true;
                }
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                // recorder is null when starting failed or the permission was missing, and then
                // release does nothing.
                if (recorder != null) {
                    int seconds = stopRecording();
                    // Seconds are truncated, e.g. a 900 ms press gives 0 and is dropped, while
                    // 1999 ms gives 1 and is sent.
                    if (seconds < 1) {
                        Toast.makeText(getActivity(), R.string.ease_record_too_short, Toast.LENGTH_SHORT).show();
                        discardRecording();
                    } else {
                        sendVoiceMessage(voiceFile.getAbsolutePath(), seconds);
                        // Dropping the reference keeps discardRecording from deleting the file
                        // just sent.
                        voiceFile = null;
                    }
                }
                return true;
            // A cancelled gesture stops the recorder and deletes the file, whatever its length.
            case MotionEvent.ACTION_CANCEL:
                if (recorder != null) {
                    stopRecording();
                }
                discardRecording();
                return true;
            default:
                // Moves and other actions are consumed without effect.
                return true;
        }
    }

    private void startRecording() {
        // Recordings go to a "voice" folder in the app's private files; if it cannot be made,
        // recorder stays null and nothing is recorded.
        File dir = new File(getActivity().getFilesDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The conversation id plus the current time in ms names each recording.
        voiceFile = new File(dir, toChatUsername + "_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            // Releases the half-configured recorder, deletes the file and reports the failure;
            // recorder is null again afterwards.
            recorder.release();
            recorder = null;
            discardRecording();
            Toast.makeText(getActivity(), R.string.ease_record_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @return the recording's length in whole seconds
     */
    private int stopRecording() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
            // resetting recordStart then makes the length 0, so the recording is dropped as too
            // short.
            recorder.stop();
        } catch (RuntimeException nothingRecorded) {
            recordStart = System.currentTimeMillis();
        } finally {
            // The recorder is released and cleared whether or not stop succeeded.
            recorder.release();
            recorder = null;
        }
        // Integer division truncates to whole seconds.
        return (int) ((System.currentTimeMillis() - recordStart) / 1000);
    }

    /**
     * Can be called in any state; each part is skipped when already cleared.
     */
    private void discardRecording() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }

    private void playVoice(String path) {
        // A new playback first releases the previous one, so at most one player exists.
        stopVoice();
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        boolean speaker = EaseUI.getInstance().getSettingsProvider().isSpeakerOpened();
        // Speaker on: normal mode with the loudspeaker; speaker off: in-call mode with the
        // speakerphone off.
        audioManager.setMode(speaker ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(speaker);
        player = new MediaPlayer();
        try {
            // The stream type matches the mode set above.
            player.setAudioStreamType(speaker ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL);
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released and cleared when playback ends.
                    stopVoice();
                }
            });
            // prepare is synchronous before playback starts.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Any failure while setting up releases the player and shows a toast.
            stopVoice();
            Toast.makeText(getActivity(), R.string.ease_voice_play_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * What a chat screen adds to the chat: the app's message attributes and the taps.
     */
    public interface EaseChatFragmentHelper {
        /**
         * Called for every send without mentions, including images and voice.
         */
        void onSetMessageAttributes(EMMessage message);

        /**
         * Instead of onSetMessageAttributes for a text that @-mentions members (their ids).
         */
        void onSetATMessageAttributes(EMMessage message, List<String> atList);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /**
         * Returning true stops the default voice playback for that tap.
         */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * The click listener built in initView ignores the returned value.
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Read once, in setUpView.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        void onJumpTo(MessageExtBean messageExtBean);

        void onMustArriveMessageBubbleMustArriveLongClick(EMMessage message);
    }

    /**
     * Called with the copy to forward before it is sent, to set its attributes and chat type.
     */
    public interface onForwardPrepareListener {
        void onForwardBefore(EMMessage message, int toType, String toTitle);
    }
}
