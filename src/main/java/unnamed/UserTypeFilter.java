/*
 * Predicate for user lists that returns Boolean true only for a non-null User whose type is
 * neither TELEPHONY nor MEETING_POINT. The two shared instances differ only in which type is
 * compared first, so they give the same result. A mode other than 0 or 1 throws a
 * NullPointerException.
 */
package unnamed;

import net.mirivio.protobuf.user.User;
import net.mirivio.protobuf.user.UserType;
import rx.functions.Func1;

/**
 * Accepts users that are neither meeting points nor telephony users.
 */
public final class UserTypeFilter<T, R> implements Func1 {
    public static final UserTypeFilter MEETING_POINT_FIRST = new UserTypeFilter<>(0);
    public static final UserTypeFilter TELEPHONY_FIRST = new UserTypeFilter<>(1);
    public final int mode;

    public UserTypeFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object call(Object o) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            User user = (User) o;
            return user != null && user.getUserType() != UserType.TELEPHONY && user.getUserType() != UserType.MEETING_POINT;
        }
        User user = (User) o;
        return user != null && user.getUserType() != UserType.MEETING_POINT && user.getUserType() != UserType.TELEPHONY;
    }
}
