package event;

/**
 * A survey was finished.
 */
public class SurveyFinishEvent {
}
