/*
 * Collects static precondition helpers, a Cursor column lookup, coroutine plumbing, and two
 * instance methods that draw on a path or build views. The check helpers either return their
 * argument or throw IllegalArgumentException, NullPointerException or IllegalStateException. For
 * coroutines, startCoroutine starts a block as a coroutine, and dispatchResume turns a dispatched
 * task's state into a Result and resumes a continuation, optionally under that continuation's
 * thread context. handleCoroutineException routes a failure to the context's handler or to the
 * uncaught path, using addSuppressedException so that neither exception is lost. createViewForType
 * maps a type number to a clock or calendar RelativeLayout and reads the shared
 * LauncherState.themeConfig spacing for one type.
 */
package app.button;

import kotlin.jvm.internal.Intrinsics;
import app.wallpaper.ViewUtils2;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import com.google.android.material.shape.ShapePath;

import app.clock2.AnalogClock;
import app.clock2.AnalogClock2;
import app.clock2.AnalogClock3;
import app.clock2.AnalogClockView;
import app.clock2.AnalogClockView10;
import app.clock2.AnalogClockView11;
import app.clock2.AnalogClockView12;
import app.clock2.AnalogClockView13;
import app.clock2.AnalogClockView14;
import app.clock2.AnalogClockView15;
import app.clock2.AnalogClockView16;
import app.clock2.AnalogClockView17;
import app.clock2.AnalogClockView18;
import app.clock2.AnalogClockView19;
import app.clock2.AnalogClockView2;
import app.clock2.AnalogClockView20;
import app.clock2.AnalogClockView21;
import app.clock2.AnalogClockView22;
import app.clock2.AnalogClockView23;
import app.clock2.AnalogClockView24;
import app.clock2.AnalogClockView25;
import app.clock2.AnalogClockView26;
import app.clock2.AnalogClockView3;
import app.clock2.AnalogClockView4;
import app.clock2.AnalogClockView5;
import app.clock2.AnalogClockView6;
import app.clock2.AnalogClockView7;
import app.clock2.AnalogClockView8;
import app.clock2.AnalogClockView9;
import app.clock2.AlarmState;
import app.clock2.ArcClockView;
import app.clock2.ArcTextClock;
import app.clock2.ArcTextView;
import app.clock2.ArcTimeView;
import app.clock2.AmPmClockView;
import app.clock2.BarClockView;
import app.clock2.BezelClockView;
import app.clock2.CalendarView;
import app.clock2.CalendarWidget;
import app.clock2.CalendarWidgetView;
import app.clock2.CircleClockView;
import app.clock2.CircleClockView2;
import app.clock2.CircularTextClockView;
import app.clock2.ClockFaceView;
import app.clock2.ClockFaceView2;
import app.clock2.ClockFaceView3;
import app.clock2.ClockFormats;
import app.clock2.ClockFrameView;
import app.clock2.ClockView;
import app.clock2.ClockView2;
import app.clock2.ClockView3;
import app.clock2.ClockView4;
import app.clock2.ClockView5;
import app.clock2.ColoredTimeView;
import app.clock2.CloseIconView;
import app.clock2.CountdownWidget;
import app.clock2.CurvedTextClock;
import app.clock2.CurvedTextClock2;
import app.clock2.DateClockView;
import app.clock2.DateClockView2;
import app.clock2.DateInfoView;
import app.clock2.DateTimeFaceView;
import app.clock2.DateTimeView;
import app.clock2.DateTimeView2;
import app.clock2.DateTimeView3;
import app.clock2.DateWidget;
import app.clock2.DigitClockView;
import app.clock2.DigitalClock;
import app.clock2.DigitalClockFormats;
import app.clock2.DigitalClockView;
import app.clock2.DigitalClockView2;
import app.clock2.DigitalClockView3;
import app.clock2.DigitalClockView4;
import app.clock2.DigitalClockView5;
import app.clock2.DigitalClockView6;
import app.clock2.DigitalClockView7;
import app.clock2.DigitalClockView8;
import app.clock2.DigitalClockView9;
import app.clock2.DigitalHourView;
import app.clock2.DigitalTimeView;
import app.clock2.FontDateView;
import app.clock2.FourDigitView;
import app.clock2.GradientClockView;
import app.clock2.GradientClockView2;
import app.clock2.GreetingClock;
import app.clock2.GreetingClockView;
import app.clock2.GreetingClockView2;
import app.clock2.GreetingClockView3;
import app.clock2.GreetingClockView4;
import app.clock2.GreetingPathView;
import app.clock2.GreetingTextView;
import app.clock2.GreetingView;
import app.clock2.GreetingView2;
import app.clock2.GreetingView3;
import app.clock2.GreetingView4;
import app.clock2.HexClockView;
import app.clock2.HourMinuteView;
import app.clock2.HourMinuteView2;
import app.clock2.PathClockView;
import app.clock2.PathClockView2;
import app.clock2.PathClockView3;
import app.clock2.PathClockView4;
import app.clock2.PathTextClockView;
import app.clock2.PathTextClockView2;
import app.clock2.PathTextView;
import app.clock2.PathTimeView;
import app.clock2.PathTimeView2;
import app.clock2.PatternView;
import app.clock2.PlainTimeView;
import app.clock2.RoundClockWidget;
import app.clock2.SecondsClockView;
import app.clock2.ShadowTextClock;
import app.clock2.ShapedTimeView;
import app.clock2.SimpleClockView;
import app.clock2.StaticTextClockView;
import app.clock2.TextClockView;
import app.clock2.TextClockView2;
import app.clock2.TextClockView3;
import app.clock2.TextClockView4;
import app.clock2.TextClockView5;
import app.clock2.TextClockView6;
import app.clock2.TextClockView7;
import app.clock2.TextPathClockView;
import app.clock2.TimeBadgeView;
import app.clock2.TimeDisplayView;
import app.clock2.TimeLabelView;
import app.clock2.TimeOnPathView;
import app.clock2.TimeSeparatorView;
import app.clock2.TimeTextClock;
import app.clock2.TimeTextWidget;
import app.clock2.TouchLabelView;
import app.clock2.WatchFaceView;
import app.clock2.WatchFaceView2;
import app.clock2.WordClockView;

/**
 * Besides the two constants it holds no fields, so the instance methods work only from their
 * parameters and, in one case, LauncherState.
 */
public class SlidingPanelUtils {
    /**
     * Shared sentinel for an undecided state; keeping it in one static field gives code a single
     * instance to compare against.
     */
    public static final kotlinx.coroutines.internal.Symbol NO_DECISION_STATE = new kotlinx.coroutines.internal.Symbol("NO_DECISION");
    /**
     * Attribute ids in a fixed order; in a TypedArray obtained with this array, each attribute's
     * index matches its position here, so reordering the entries shifts those indices.
     */
    public static final int[] UMANO_ATTRS = {R.attr.umanoAnchorPoint, R.attr.umanoClipPanel, R.attr.umanoDragView, R.attr.umanoFadeColor, R.attr.umanoFlingVelocity, R.attr.umanoInitialState, R.attr.umanoOverlay, R.attr.umanoPanelHeight, R.attr.umanoParallaxOffset, R.attr.umanoScrollInterpolator, R.attr.umanoScrollableView, R.attr.umanoShadowHeight};

    /**
     * Records exception as suppressed on the receiver through Kotlin's platform implementation;
     * both arguments must be non-null or checkNotNullParameter throws.
     */
    public static final void addSuppressedException(Throwable $this$addSuppressed, Throwable exception) {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects a throwable suppressing itself with
        // IllegalArgumentException, so the identical case is skipped instead.
        if ($this$addSuppressed != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed($this$addSuppressed, exception);
        }
    }

    /**
     * Throws IllegalArgumentException carrying the message's string form when condition is false;
     * a null message becomes the text "null" through String.valueOf.
     */
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Returns value unchanged when it is zero or more, so a call can wrap an argument inline; a
     * negative value throws IllegalArgumentException with no message.
     */
    public static int checkNonNegative(int value) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Like checkNonNegative but the exception carries message; for example 0 returns 0 and -1
     * throws.
     */
    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns obj itself when non-null so callers can assign the result after a cast; null throws
     * NullPointerException whose text is String.valueOf(message).
     */
    public static Object requireNonNullWithMessage(Object obj, Object message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(String.valueOf(message));
    }

    /**
     * Throws IllegalStateException when condition is false; message is passed as is, so a null
     * message gives an exception with no text.
     */
    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    // Falls back to the backtick-quoted column name.
    public static int getColumnIndexCompat(Cursor $this$getColumnIndexCompat, String name) {
        // getColumnIndex gives -1 when the name is absent, so any index of 0 or more is a real
        // column and is returned directly.
        int index = $this$getColumnIndexCompat.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        // For a name such as id this looks up `id` and, unlike the first lookup, throws
        // IllegalArgumentException if that column is missing too.
        return $this$getColumnIndexCompat.getColumnIndexOrThrow("`" + name + "`");
    }

    // Uses the context's own handler if present, else the fallback handler.
    public static final void handleCoroutineException(CoroutineContext $this$handleCoroutineException, Throwable exception) {
        try {
            // The handler is looked up by its key in the context; a handler that returns normally
            // ends the handling here.
            CoroutineExceptionHandler handler = $this$handleCoroutineException.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException($this$handleCoroutineException, exception);
                return;
            }
        } catch (Throwable t) {
            // If the handler rethrew the very same exception it is passed on unchanged; any other
            // throwable from the handler becomes the cause of a new RuntimeException that carries
            // the original exception as suppressed.
            if (exception != t) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", t);
                addSuppressedException(runtimeException, exception);
                exception = runtimeException;
            }
            // The uncaught path receives either the original exception or that wrapper, and the
            // method returns without rethrowing.
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException($this$handleCoroutineException, exception);
            return;
        }
        // Reached only when the context has no CoroutineExceptionHandler.
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException($this$handleCoroutineException, exception);
    }

    /**
     * True only for state values 1 and 2; 0, 3 and every other value give false.
     */
    public static final boolean isDraggingOrSettling(int state) {
        return state == 1 || state == 2;
    }

    /**
     * Reads the task's state once, turns it into a Result value, and resumes continuation with it
     * either on the spot under the continuation's thread context or through resumeWith directly.
     */
    public static final void dispatchResume(DispatchedTask task, Continuation continuation, boolean direct) {
        // The taken state is kept in one variable and reused for both the exception check and the
        // value lookup.
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object value;
        if (exception != null) {
            // createFailure wraps the exception so that resumeWith sees a failed Result rather
            // than a plain value.
            value = kotlin.ResultKt.createFailure(exception);
        } else {
            // With no exception, the state is unwrapped to the plain value that resumeWith treats
            // as success.
            value = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        // When direct is true, continuation must be a DispatchedContinuation or the cast throws
        // ClassCastException; the continuation it wraps is then resumed on the current thread.
        if (direct) {
            DispatchedContinuation wrapper = (DispatchedContinuation) continuation;
            Continuation delegate = wrapper.continuation;
            Object threadState = wrapper.countOrElement;
            CoroutineContext context = delegate.getContext();
            // Installs the thread-context elements the resumed code expects and keeps the previous
            // value so it can be restored afterwards.
            Object oldValue = ThreadContextKt.updateThreadContext(context, threadState);
            // An UndispatchedCoroutine is looked up only when updateThreadContext actually changed
            // something, that is when it did not return NO_THREAD_ELEMENTS.
            UndispatchedCoroutine undispatched = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue) : null;
            try {
                wrapper.continuation.resumeWith(value);
            } finally {
                // Runs in finally, so restoring happens even if resumeWith throws; when an
                // undispatched coroutine exists, its clearThreadContext result decides whether the
                // context is restored here.
                if (undispatched == null || undispatched.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            // Otherwise the continuation is resumed as given, leaving any dispatching to its own
            // resumeWith.
            continuation.resumeWith(value);
        }
    }

    /**
     * Starts block with receiver as a coroutine that reports its result to completion; the
     * continuation is intercepted with completion's context, so resumeCancellableWith may dispatch
     * the body to another thread instead of running it here.
     */
    public static void startCoroutine(kotlin.jvm.functions.Function2 block, Object receiver, Continuation completion) {
        try {
            // Creates, intercepts and resumes the coroutine in one step with Unit as the
            // initial value.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), kotlin.Unit.INSTANCE, null);
        } catch (Throwable e) {
            // completion receives the failure as its result and the
            // exception is still rethrown to the caller.
            Object failure = kotlin.ResultKt.createFailure(e);
            completion.resumeWith(failure);
            throw e;
        }
    }

    /**
     * Builds a new view for a numeric widget type and returns it as a RelativeLayout; constructor
     * argument orders differ from class to class, so check each signature before editing a case.
     */
    public RelativeLayout createViewForType(int type, Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean enabled) {
        switch (type) {
            case 1:
                // Eight fixed colour strings go to the calendar view, so colorHex has no effect
                // for this type.
                String[] strArr = {"#f8cb6d", "#f09545", "#d3545a", "#80203f", "#83d7ac", "#7fced8", "#5ab1df", "#21537e"};
                return new CalendarView(context, activity, width, height, typeface, strArr, enabled);
            case 2:
                // width is passed in both size positions and height is unused; cases 5, 6, 8, 11,
                // 12, 55, 76, 81, 88, 95 and 190 do the same.
                return new DigitalClockFormats(context, width, width, typeface, enabled);
            case 5:
                return new AnalogClock(context, width, width, typeface, enabled);
            case 6:
                return new AnalogClockView10(context, width, width, typeface, enabled);
            case 8:
                return new ClockFaceView(context, width, width, typeface, enabled);
            case 9:
                // This constructor takes no typeface, so the given typeface is dropped for this
                // type.
                return new AnalogClockView3(context, width, height, enabled);
            case 11:
                return new AnalogClockView7(context, width, width, typeface, enabled);
            case 12:
                return new ClockView2(context, width, width, typeface, enabled);
            case 15:
                // The second size is a quarter of width by integer division: width 400 gives 100,
                // and width 3 gives 0.
                return new FourDigitView(context, width, width / 4, enabled);
            case 16:
                // activity follows typeface here, whereas case 29 passes activity before width and
                // height.
                return new CountdownWidget(context, width, height, typeface, activity, enabled);
            case 19:
                return new DigitalClockView5(context, width, height, typeface, enabled);
            case 22:
                return new PlainTimeView(context, width, height, typeface, enabled);
            case 23:
                return new FontDateView(context, width, height, typeface, activity, enabled);
            case 24:
                return new PathTextClockView(context, width, height, typeface, activity, enabled);
            case 25:
                return new DateWidget(context, width, height, typeface, activity, enabled);
            case 29:
                return new GreetingClockView(context, activity, width, height, typeface, enabled);
            case 32:
                return new WordClockView(context, activity, width, height, typeface, enabled);
            case 33:
                // colorHex follows typeface for this class, while case 423 puts colorHex before
                // typeface.
                return new DigitalTimeView(context, width, height, typeface, colorHex, enabled);
            case 34:
                return new RoundClockWidget(context, width, height, colorHex, typeface, enabled);
            case 35:
                return new AnalogClockView23(context, width, height, colorHex, typeface, enabled);
            case 36:
                return new AmPmClockView(context, width, height, typeface, enabled);
            case 37:
                return new AnalogClockView4(context, width, height, colorHex, enabled);
            case 38:
                return new CalendarWidget(context, activity, width, height, typeface, enabled);
            case 40:
                return new ClockFrameView(context, width, height, colorHex, typeface, enabled);
            case 41:
                return new ArcClockView(context, width, height, colorHex, typeface, enabled);
            case 42:
                // colorHex fills both colour positions of this constructor.
                return new AnalogClockView13(context, width, height, colorHex, colorHex, enabled);
            case 44:
                // For this class colorHex comes before width and height; case 163 uses the same
                // order.
                return new AnalogClockView18(context, colorHex, width, height, typeface, enabled);
            case 45:
                return new AnalogClockView22(context, width, height, colorHex, enabled);
            case 46:
                // Two fixed colour strings are passed instead of colorHex.
                String[] strArr2 = {"#000000", "#FFFFFF"};
                return new TextPathClockView(context, width, height, typeface, strArr2, enabled);
            case 47:
                return new AnalogClockView2(context, width, height, typeface, enabled);
            case 55:
                return new AnalogClockView8(context, width, width, typeface, activity, enabled);
            case 58:
                return new PathClockView(context, width, height, colorHex, typeface, enabled);
            case 59:
                return new ArcTextClock(context, width, height, typeface, enabled);
            case 65:
                return new WatchFaceView2(context, width, height, colorHex, typeface, activity, enabled);
            case 67:
                return new AnalogClockView19(context, width, height, colorHex, enabled);
            case 74:
                return new PathTimeView2(context, width, height, typeface, enabled);
            case 75:
                return new AnalogClockView26(context, width, height, colorHex, typeface, activity, enabled);
            case 76:
                return new AnalogClockView6(context, width, width, typeface, activity, enabled);
            case 78:
                return new ClockFormats(context, width, height, typeface, enabled);
            case 80:
                return new AlarmState(context, width, height, typeface, activity, enabled);
            case 81:
                return new AnalogClockView15(context, width, width, typeface, activity, enabled);
            case 82:
                return new TextClockView4(context, width, height, typeface, enabled);
            case 84:
                return new HourMinuteView2(context, width, height, typeface, enabled);
            case 88:
                return new AnalogClockView24(context, width, width, typeface, activity, enabled);
            case 93:
                return new DigitalClock(context, width, height, typeface, enabled);
            case 94:
                return new TextClockView3(context, width, height, colorHex, typeface, enabled);
            case 95:
                return new AnalogClock2(context, width, width, typeface, enabled);
            case 96:
                return new CloseIconView(context, width, height, activity, enabled);
            case 97:
                return new DigitalClockView7(context, width, height, colorHex, typeface, enabled);
            case 98:
                return new AnalogClockView20(context, width, height, colorHex, enabled);
            case 99:
                return new DateTimeFaceView(context, width, height, typeface, activity, enabled);
            case 100:
                // This constructor takes activity before colorHex and takes no typeface.
                return new DigitalClockView2(context, width, height, activity, colorHex, enabled);
            case 101:
                return new ClockView5(context, width, height, typeface, enabled);
            case 102:
                // Both colours are fixed literals here, so colorHex does not affect this type;
                // case 179 builds the same class with colorHex as its first colour.
                return new AnalogClock3(context, width, height, "665139", "D6AA78", enabled);
            case 103:
                // Integer arithmetic: spacing 5 gives (5 * 3) / 2 = 7, with the fraction dropped.
                return new PathClockView2(context, width, height, colorHex, (LauncherState.themeConfig.spacing * 3) / 2, typeface, enabled);
            case 104:
                return new DigitalClockView6(context, width, height, typeface, enabled);
            case 105:
                return new GreetingClockView4(context, width, height, typeface, colorHex, enabled);
            case 106:
                return new TextClockView5(context, activity, width, height, typeface, enabled);
            case 107:
                return new GradientClockView2(context, width, height, typeface, enabled);
            case 108:
                return new PathTimeView(context, width, height, colorHex, activity, enabled);
            case 109:
                return new ClockView(context, width, height, typeface, enabled);
            case 112:
                return new DateClockView(context, width, height, typeface, activity, enabled);
            case 113:
                return new DigitalClockView3(context, width, height, typeface, enabled);
            case 114:
                return new GreetingClockView3(context, width, height, typeface, enabled);
            case 115:
                return new PathTextClockView2(context, width, height, enabled);
            case 116:
                return new TimeTextWidget(context, width, height, typeface, enabled);
            case 117:
                return new SecondsClockView(context, width, height, typeface, enabled);
            case 118:
                return new DateClockView2(context, width, height, typeface, activity, enabled);
            case 119:
                return new TextClockView(context, width, height, colorHex, typeface, enabled);
            case 120:
                return new DateTimeView(context, width, height, typeface, activity, enabled);
            case 121:
                return new SimpleClockView(context, width, height, typeface, enabled);
            case 123:
                return new HourMinuteView(context, width, height, typeface, enabled);
            case 125:
                return new DigitalClockView4(context, width, height, typeface, enabled);
            case 126:
                return new TimeTextClock(context, width, height, colorHex, typeface, activity, enabled);
            case 127:
                return new ArcTimeView(context, width, height, typeface, enabled);
            case 128:
                return new GreetingTextView(context, width, height, enabled);
            // Types 63 and 129 fall through to the same PathClockView4 constructor.
            case 63: // StylishHitechTheme's number; PathClockView4 is the one clock no other number reaches
            case 129:
                return new PathClockView4(context, width, height, typeface, enabled);
            case 130:
                return new ColoredTimeView(context, width, height, colorHex, typeface, enabled);
            case 131:
                return new PathTextView(context, width, height, typeface, enabled);
            case 133:
                return new StaticTextClockView(context, activity, width, height, typeface, enabled);
            case 134:
                return new ClockFaceView2(context, width, height, typeface, enabled);
            case 135:
                return new TimeOnPathView(context, width, height, typeface, enabled);
            case 137:
                return new WatchFaceView(context, width, height, colorHex, typeface, enabled);
            case 138:
                return new ShapedTimeView(context, width, height, colorHex, typeface, enabled);
            case 139:
                return new PathClockView3(context, width, height, colorHex, typeface, enabled);
            case 143:
                return new GreetingView3(context, width, height, typeface, enabled);
            case 146:
                return new TextClockView6(context, width, height, typeface, enabled);
            case 147:
                return new TextClockView7(context, width, height, typeface, enabled);
            case 150:
                return new AnalogClockView5(context, width, height, enabled);
            case 151:
                return new PatternView(context, width, height, typeface, enabled);
            case 153:
                return new GreetingPathView(context, width, height, typeface, enabled);
            case 154:
                return new DigitalHourView(context, width, height, typeface, enabled);
            case 156:
                return new DateTimeView2(context, activity, width, height, enabled);
            case 157:
                return new TimeLabelView(context, width, height, typeface, enabled);
            case 158:
                return new CircleClockView2(context, width, height, enabled);
            case 159:
                return new AnalogClockView25(context, width, height, colorHex, typeface, enabled);
            case 162:
                return new CurvedTextClock(context, width, height, colorHex, activity, enabled);
            case 163:
                return new AnalogClockView9(context, colorHex, width, height, typeface, enabled);
            case 164:
                return new AnalogClockView11(context, width, height, colorHex, typeface, enabled);
            case 165:
                return new CircularTextClockView(context, width, height, typeface, enabled);
            case 166:
                return new AnalogClockView16(context, width, height, typeface, enabled);
            case 167:
                return new DigitalClockView8(context, width, height, typeface, enabled);
            case 170:
                return new BarClockView(context, width, height, colorHex, typeface, enabled);
            case 171:
                return new AnalogClockView(context, width, height, colorHex, enabled);
            case 172:
                return new CircleClockView(context, activity, width, height, colorHex, typeface, enabled);
            case 173:
                // Only this case prefixes "#" to colorHex; every other case passes colorHex
                // exactly as received.
                return new TimeDisplayView(context, width, height, typeface, ViewUtils2.concat("#", colorHex), enabled);
            case 174:
                return new ClockView3(context, width, height, typeface, enabled);
            case 175:
                return new CurvedTextClock2(context, width, height, colorHex, typeface, enabled);
            case 177:
                return new AnalogClockView14(context, width, height, colorHex, enabled);
            case 178:
                return new TimeBadgeView(context, width, height, typeface, enabled);
            case 179:
                // Same class as case 102, but the first colour comes from colorHex and only the
                // second is a fixed literal.
                return new AnalogClock3(context, width, height, colorHex, "124c94", enabled);
            case 180:
                return new CalendarWidgetView(context, width, height, typeface, activity, enabled);
            case 181:
                return new DigitalClockView9(context, width, height, typeface, enabled);
            case 182:
                return new GradientClockView(context, width, height, typeface, enabled);
            case 183:
                return new BezelClockView(context, width, height, typeface, colorHex, enabled);
            case 184:
                return new GreetingView4(context, width, height, typeface, colorHex, enabled);
            case 185:
                return new DigitalClockView(context, width, height, typeface, enabled);
            case 186:
                return new GreetingView(context, width, height, typeface, activity, enabled);
            case 187:
                return new TextClockView2(context, width, height, enabled);
            case 188:
                return new ShadowTextClock(context, width, height, enabled);
            case 189:
                return new GreetingView2(context, width, height, typeface, activity, enabled);
            case 190:
                // Only width is used for both sizes here, and this constructor also takes no
                // typeface.
                return new AnalogClockView12(context, width, width, enabled);
            case 191:
                return new DateInfoView(context, activity, width, height, typeface, enabled);
            case 192:
                return new TimeSeparatorView(context, width, height, typeface, colorHex, enabled);
            case 193:
                return new AnalogClockView21(context, width, height, typeface, colorHex, activity, enabled);
            case 194:
                return new DigitClockView(context, width, height, typeface, enabled);
            case 195:
                return new DateTimeView3(context, activity, width, height, typeface, enabled);
            case 196:
                return new HexClockView(context, activity, width, height, enabled);
            case 197:
                return new GreetingClock(context, width, height, typeface, enabled);
            case 198:
                return new ClockView4(context, width, height, enabled);
            case 199:
                return new ClockFaceView3(context, width, height, typeface, activity, enabled);
            case 200:
                return new GreetingClockView2(context, width, height, enabled);
            case 201:
                return new ArcTextView(context, width, height, typeface, enabled);
            case 202:
                return new AnalogClockView17(context, width, height, typeface, enabled);
            case 203:
                return new TouchLabelView(context, width, height, typeface, enabled);
        }
        // Type numbers with no case, such as 0, 3 or 204, leave the switch and return null instead
        // of throwing, so callers must handle a null view.
        return null;
    }

    /**
     * Draws a straight line on folderState from its current end point to (f, 0); f2 and f3 do not
     * affect the result.
     */
    public void applyFadeTransform(float f, float f2, float f3, ShapePath folderState) {
        folderState.lineTo(f, 0.0f);
    }
}
