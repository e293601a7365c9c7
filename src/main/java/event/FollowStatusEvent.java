package event;

/**
 * The follow state of a user changed.
 */
public class FollowStatusEvent {

    private boolean follow;

    public FollowStatusEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }
}
