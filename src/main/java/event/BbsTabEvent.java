package event;

/**
 * Asks the main screen to show the forum tab.
 */
public class BbsTabEvent {
}
