package com.dalrevex.gouliao.newsolution.ui.mustarrive;

/**
 * EventBus event from the receiver picker; type "self" means the user picked only themselves.
 */
public class ChooseReceiverMessageEvent {
    public String type;

    public ChooseReceiverMessageEvent(String type) {
        this.type = type;
    }
}
