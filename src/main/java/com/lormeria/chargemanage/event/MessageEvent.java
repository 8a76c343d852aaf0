/*
 * Carries one string through EventBus; the text is fixed when the event is constructed.
 */
package com.lormeria.chargemanage.event;

/**
 *    desc   : EventBus 消息
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
