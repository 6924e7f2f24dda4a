package app.res;

import com.bravezo.zytb.R;

/** Ids of the strings the code reads, read from R. */
public final class StringIds {
    public static final int defaultUserName = R.string.defaultUserName;
    public static final int defaultUserPhone = R.string.defaultUserPhone;
}
