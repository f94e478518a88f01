package id.zalrolin.engine.mobile;

/** Callback from the engine to the app. Called on an engine thread. */
public interface Listener {
    /** An engine event; payloadJson is a JSON object (may be null). */
    void onEvent(String type, String payloadJson);

    /** Whether the phone number (digits, no "+") is in the user's contacts. */
    boolean isContact(String phone);
}
