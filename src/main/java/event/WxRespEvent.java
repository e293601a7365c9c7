package event;

/**
 * A WeChat share or login answered.
 */
public class WxRespEvent {
}
