/*
 * Carries one notification string as an event payload, readable through the public field or the
 * getter.
 */
package lorlario.videojoiner.Database.EventBusData;

public class EventMessage {
    public String notification;

    public EventMessage(String notification) {
        this.notification = notification;
    }

    public String getNotification() {
        return notification;
    }
}
