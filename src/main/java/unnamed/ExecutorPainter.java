/*
 * Decides during composition whether to hand text work to a background executor, and submits it.
 * paintAsync reads the executor through the composer. When an executor is present and
 * isAsyncEligible accepts the text length, it reads layout direction and density and posts a
 * ReadTask; otherwise it opens an empty replace group. isAsyncEligible caches the processor check
 * in multiCoreDevice.
 */
package unnamed;

import android.os.Build;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class ExecutorPainter {
    public static final ExecutorHolder executorHolder;
    public static Boolean multiCoreDevice;

    public static final void paintAsync(TextSpec textSpec, ComposeTextStyle textStyle, TextConstraints constraints, List visibleLines, boolean bold, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Executor executor = (Executor) composerImpl.consume(executorHolder);

        if (executor != null && isAsyncEligible(textSpec.text.length())) {
            // The two branches use different group keys, so the composer can tell them apart when
            // eligibility changes between recompositions.
            composerImpl.startReplaceGroup(315439796);
            Direction layoutDirection = (Direction) composerImpl.consume(LocalsHolder.localLayoutDirection);
            Density density = (Density) composerImpl.consume(LocalsHolder.localDensity);

            try {
                executor.execute(new ReadTask(textStyle, layoutDirection, visibleLines, textSpec, density, constraints, bold));
            } catch (RejectedExecutionException e) {
                // a rejected task is simply skipped
            }

            composerImpl.end(false);
            return;
        }
        composerImpl.startReplaceGroup(317137883);
        composerImpl.end(false);
    }

    public static final boolean isAsyncEligible(int length) {
        // The work is eligible only on API 28 or later, for lengths 8 to 999, on devices with 4 or
        // more cores: a length of 7 or 1000 fails, and a length of 500 on an 8-core device passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && length >= 8 && length < 1000) {
            if (multiCoreDevice == null) {
                multiCoreDevice = Runtime.getRuntime().availableProcessors() >= 4;
            }

            Boolean multiCore = multiCoreDevice;

            if (multiCore.booleanValue()) {
                return true;
            }
        }

        return false;
    }

    static {
        executorHolder = new ExecutorHolder(new ExecutorFactory(20));
    }
}
