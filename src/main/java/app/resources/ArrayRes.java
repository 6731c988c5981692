package app.resources;

import com.seltazo.R;

/**
 * String arrays of the app, read from the generated R.
 */
public final class ArrayRes {
    private ArrayRes() {
    }

    public static final int leaveTimeHours = R.array.leave_time_hours;
    public static final int leaveTimePeriods = R.array.leave_time_periods;
}
