package res;

import com.bravezo.zytb.R;

/** Ids of the drawables the code sets, read from R. */
public final class DrawableRes {
    public static final int checked = R.drawable.checked;
    public static final int unchecked = R.drawable.unchecked;
}
