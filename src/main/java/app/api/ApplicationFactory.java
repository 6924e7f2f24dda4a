/*
 * Lazy initializer that returns the application singleton from GkzytApplication's companion;
 * NetworkHolder exposes it as the Context for client and header setup.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bravezo.zytb.GkzytApplication;

public final class ApplicationFactory extends Lambda implements Function0 {
    public static final ApplicationFactory INSTANCE = new ApplicationFactory();

    public ApplicationFactory() {
        super(0);
    }

    @Override
    public final GkzytApplication invoke() {
        return GkzytApplication.Companion.getInstance();
    }
}
