/*
 * Holds two untyped slots, primary and secondary, whose contents depend on the constructor and
 * kind used, and several unrelated methods each read those slots as their own types. buildPath
 * parses SVG path data kept in primary into an android Path and caches it in secondary. enter and
 * leave collect readable text from a markup tree into a StringBuilder in primary. launchReviewFlow
 * and requestInAppReview drive an in-app review through Play Core tasks, putList fills a lookup
 * map, onApplyInsets pads a bottom sheet's view, and get and provide build objects from two
 * providers. A method called on an instance made for another role fails when it casts the slots.
 */
package app.util.registry;

import app.camera.Checks;
import keys.ClassTripleKey;
import layout.PaddingValues;
import viewcompat.InsetsCompat;
import viewcompat.InsetsImpl;
import app.insets.InsetsListener;
import viewcompat.ViewRunnable;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.galrirex.app.utils.Constants;
import wiring.ReviewService;
import app.chat.ChatRoomJoinCallback;
import io.agora.ValueCallBack;
import io.agora.chat.ChatMessage;
import updatecore.ServiceConnectionManager;
import service.ServiceTask;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicReference;
import backend.ContextFactory;
import markup.ElementNode;
import markup.MarkupNode;
import markup.TextSegment;
import tags.TagInfo;
import traversal.TreeVisitor;

/**
 * Library internals moved out of MultiRoleHolder (not built; see the left-out list): each member
 * below is one of its merged library roles, with its lines as they stood there.
 */
final class MultiRoleHolderLibraryCases implements inject.InstanceFactory, InsetsListener, playcore.LazyProvider, TreeVisitor {
    /**
     * First slot, typed by role: path data String for buildPath, StringBuilder for the text
     * visitor, ReviewContextHolder for requestInAppReview, ChatRoomJoinCallback for onApplyInsets,
     * a provider for get and provide.
     */
    public Object primary;
    /**
     * Second slot: the cached Path, a main-thread Handler, the LookupMap putList writes to, the
     * PaddingValues of onApplyInsets, or a second provider.
     */
    public Object secondary;
    /**
     * Role tag set by every constructor; the constructors that take no kind fix it themselves (2,
     * 11, 16 or 18).
     */
    public int kind;

    /**
     * Kinds 3, 4, 5 and 14 leave both slots null. Any kind not listed here, for example 0, gets an
     * AtomicReference and a LookupMap, the map putList casts secondary to.
     */
    public MultiRoleHolderLibraryCases(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                primary = new ArrayList<>();
                secondary = new HashMap<>();
                return;
            case 3:
            case 4:
            case 5:
            case 14:
                return;
            case 8:
                primary = "";
                secondary = new ArrayList<>();
                return;
            case 9:
                secondary = new HashMap<>();
                return;
            case 10:
                primary = new Rect();
                secondary = new Rect();
                return;
            default:
                primary = new AtomicReference<>();
                secondary = new containers.LookupMap();
                return;
        }
    }

    /**
     * Stores the given kind and slots as they are, with no checks.
     */
    public MultiRoleHolderLibraryCases(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 11: the two bound values fill the slots in order.
     */
    public MultiRoleHolderLibraryCases(bounds.BoundValue first, bounds.BoundValue second) {
        kind = 11;
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 2, with secondary left null.
     */
    public MultiRoleHolderLibraryCases(sources.SourceHandle source, int mask) {
        // bit 0 of the mask marks the source as omitted
        this(2, (mask & 1) != 0 ? null : source, null);
    }

    /**
     * Kind 16: the Handler on the main looper is what launchReviewFlow hands to its
     * ReviewResultReceiver.
     */
    public MultiRoleHolderLibraryCases(review.ReviewContextHolder holder) {
        kind = 16;
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = holder;
    }

    /**
     * Kind 18. Text containing a comma is passed through TextUtil.replaceAll with a space as the
     * replacement. Text with no comma is stored unchanged. secondary stays null.
     */
    public MultiRoleHolderLibraryCases(String text) {
        kind = 18;
        primary = strings.TextUtil.contains(text, ",") ? strings.TextUtil.replaceAll(text, ",", " ") : text;
    }

    // Applies one path command, reading up to six numbers from the tokenizer.
    public static void appendSvgSegment(Path path, String command, StringTokenizer tokenizer) {
        // index counts only non-empty tokens. The first six fill first to sixth, and later tokens
        // are counted but ignored. For "L" with tokens "10" and "20", first is 10, second is 20,
        // and the path gets lineTo(10, 20).
        int index = 0;
        float first = 0.0F;
        float second = 0.0F;
        float third = 0.0F;
        float fourth = 0.0F;
        float fifth = 0.0F;
        float sixth = 0.0F;
        // If a token fails to parse, the loop ends and the values not yet read stay 0.
        try {
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                Checks.checkValueNotNull(token, "s");
                if (token.length() == 0) {
                    continue;
                }
                if (index == 0) {
                    first = Float.parseFloat(token);
                }
                if (index == 1) {
                    second = Float.parseFloat(token);
                }
                if (index == 2) {
                    third = Float.parseFloat(token);
                }
                if (index == 3) {
                    fourth = Float.parseFloat(token);
                }
                if (index == 4) {
                    fifth = Float.parseFloat(token);
                }
                if (index == 5) {
                    sixth = Float.parseFloat(token);
                }
                index++;
            }
        } catch (Exception e) {
            // a malformed number ends the arguments; the remaining values stay zero
        }
        // start is local to this call: (first, second) after M, (first, second) after m, else (0,
        // 0). So H with 50 draws lineTo(50, 0), and V with 50 draws lineTo(0, 50).
        geometry.Point start = new geometry.Point(0.0F, 0.0F);
        if (Checks.areEqual(command, "M")) {
            path.moveTo(first, second);
            start = new geometry.Point(first, second);
        } else if (Checks.areEqual(command, "m")) {
            path.rMoveTo(first, second);
            start = new geometry.Point(0.0F + first, 0.0F + second);
        }
        // Each command is compared separately and at most one branch matches. A letter with no
        // branch here, such as S or A, leaves the path unchanged.
        if (Checks.areEqual(command, "L")) {
            path.lineTo(first, second);
        } else if (Checks.areEqual(command, "l")) {
            path.rLineTo(first, second);
        }
        if (Checks.areEqual(command, "C")) {
            path.cubicTo(first, second, third, fourth, fifth, sixth);
        } else if (Checks.areEqual(command, "c")) {
            path.rCubicTo(first, second, third, fourth, fifth, sixth);
        }
        if (Checks.areEqual(command, "Q")) {
            path.quadTo(first, second, third, fourth);
        } else if (Checks.areEqual(command, "q")) {
            path.rQuadTo(first, second, third, fourth);
        }
        if (Checks.areEqual(command, "H")) {
            path.lineTo(first, start.y);
        } else if (Checks.areEqual(command, "h")) {
            path.rLineTo(first, 0.0F);
        }
        if (Checks.areEqual(command, "V")) {
            path.lineTo(start.x, first);
        } else if (Checks.areEqual(command, "v")) {
            path.rLineTo(0.0F, first);
        }
        // Close needs no numbers, which is why buildPath passes it an empty tokenizer.
        if (Checks.areEqual(command, "Z") || Checks.areEqual(command, "z")) {
            path.close();
        }
    }

    /**
     * Text nodes are appended with whitespace normalized, unless the parent keeps whitespace or
     * the node is raw text. Before a block element or br, a space is added when the builder
     * already has text and does not end in whitespace. So "<p>a</p><p>b</p>" collects "a b".
     */
    @Override
    public final void enter(MarkupNode node, int depth) {
        if (node instanceof TextSegment) {
            TextSegment textNode = (TextSegment) node;
            StringBuilder builder = (StringBuilder) this.primary;
            List children = ElementNode.defaultChildren;
            String text = textNode.text();
            if (!ElementNode.preservesWhitespace(textNode.parentNode) && !(node instanceof markup.RawTextSegment)) {
                app.net.WhitespaceText.appendNormalized(builder, text, TextSegment.endsWithWhitespace(builder));
            } else {
                builder.append(text);
            }
        } else {
            if (node instanceof ElementNode) {
                ElementNode element = (ElementNode) node;
                if (((StringBuilder) this.primary).length() > 0) {
                    TagInfo tag = element.tag;
                    if (tag.isBlock || tag.name.equals("br")) {
                        if (!TextSegment.endsWithWhitespace((StringBuilder) this.primary)) {
                            ((StringBuilder) this.primary).append(' ');
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds a ContextFactory from the Context that primary's provider gives and the dependency
     * that secondary's provider gives.
     */
    @Override
    public final Object get() {
        return new ContextFactory((Context) ((providers.InstanceProvider) this.primary).get(), (backend.FactoryDependency) ((providers.InstanceProvider) this.secondary).get());
    }

    /**
     * After a block element that a text node follows, one space is added unless the builder
     * already ends in whitespace. This keeps the block's text apart from the text after it.
     */
    @Override
    public final void leave(MarkupNode node, int depth) {
        if (node instanceof ElementNode) {
            ElementNode element = (ElementNode) node;
            if (element.tag.isBlock && node.nextSibling() instanceof TextSegment) {
                if (TextSegment.endsWithWhitespace((StringBuilder) this.primary)) {
                    return;
                }
                ((StringBuilder) this.primary).append(' ');
            }
        }
    }

    /**
     * The first call parses primary and caches the result in secondary. Every later call copies
     * the cache into toPath without parsing again.
     */
    public final void buildPath(Path toPath) {
        Checks.checkParamNotNull(toPath, "toPath");
        Path path = (Path) this.secondary;
        if (path != null) {
            toPath.set(path);
        } else {
            path = new Path();
            // Because delimiters are returned, command letters come back as their own tokens: "M10
            // 20L30 40" yields "M", "10 20", "L", "30 40". Numbers are split on spaces only, not
            // commas.
            StringTokenizer tokenizer = new StringTokenizer((String) this.primary, "MLHVCSQRAZmlhvcsqraz", true);
            // Numbers that appear before any letter go out with this empty command, which matches
            // no branch and draws nothing.
            String command = "";

            while (tokenizer.hasMoreTokens()) {
                String segment = tokenizer.nextToken();
                Checks.checkValueNotNull(segment, "segment");
                if (segment.length() != 0) {
                    if (pathdata.PathCommands.letters.contains(segment)) {
                        // Z and z take no numbers, so they are applied as soon as the letter is
                        // read. Other letters wait for the number token that follows them.
                        if (Checks.areEqual(segment, "Z") || Checks.areEqual(segment, "z")) {
                            appendSvgSegment(path, segment, new StringTokenizer("", ""));
                        }

                        command = segment;
                    } else {
                        appendSvgSegment(path, command, new StringTokenizer(segment, " "));
                    }
                }
            }

            // The cache is stored before it is copied, so a later call takes the first branch.
            this.secondary = path;
            toPath.set((Path) this.secondary);
        }
    }

    /**
     * With skipDialog set, no activity starts and an already completed null task is returned.
     * Otherwise the wrapper activity gets the confirmation intent, the decor view's current system
     * UI flags and a receiver built on secondary's Handler. The task returned is the one that
     * receiver's source completes.
     */
    public final Task launchReviewFlow(FragmentActivity activity, review.ReviewTicket ticket) {
        review.ReviewTicketData data = (review.ReviewTicketData) ticket;
        if (data.skipDialog) {
            return Tasks.forResult(null);
        }
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", data.confirmationIntent);
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskCompletionSource source = new TaskCompletionSource<>();
        intent.putExtra("result_receiver", new review.ReviewResultReceiver((Handler) secondary, source));
        activity.startActivity(intent);
        return source.getTask();
    }

    /**
     * When there is no service manager, this fails at once with ReviewRequestException(-1, 1).
     * Otherwise the source is registered with the manager, the connection count is raised, and a
     * bind task wrapping the request task is posted to the manager's handler. The task returned
     * completes through that source.
     */
    public final Task requestInAppReview() {
        review.ReviewContextHolder holder = (review.ReviewContextHolder) primary;
        support.PlayLogger logger = review.ReviewContextHolder.logger;
        logger.info("requestInAppReview (%s)", holder.name);
        Task task;
        if (holder.serviceManager == null) {
            logger.error("Play Store app is either not installed or not the official version");
            task = Tasks.forException(new errors.ReviewRequestException(-1, 1));
        } else {
            TaskCompletionSource source = new TaskCompletionSource();
            ServiceConnectionManager manager = holder.serviceManager;
            ServiceTask requestTask = new ServiceTask(holder, source, source, 2);
            synchronized (manager.lock) {
                // The source is registered under the manager's lock before any work is posted.
                // SourceCleanupListener is attached to run when the source's task completes.
                manager.pendingSources.add(source);
                source.getTask().addOnCompleteListener(new playcore.SourceCleanupListener(manager, source, 1));
            }

            synchronized (manager.lock) {
                // getAndIncrement returns the old count. The first request sees 0 and logs
                // nothing; a second one sees 1 and logs "Already connected" when debug logging
                // (level 3) is on.
                if (manager.connectionCount.getAndIncrement() > 0) {
                    support.PlayLogger managerLogger = manager.logger;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", support.PlayLogger.format(managerLogger.tag, "Already connected to the service.", args));
                    }
                }
            }

            ServiceTask bindTask = new ServiceTask(manager, source, requestTask, 0);
            manager.getHandler().post(bindTask);
            task = source.getTask();
        }

        return task;
    }

    /**
     * Entries are keyed by all three classes, so the same key and value pair with another
     * requested type gets its own entry. Locking on the map keeps puts from different threads
     * apart.
     */
    public final void putList(Class key, Class value, Class requestedType, List adapterList) {
        synchronized ((containers.LookupMap) this.secondary) {
            ((containers.LookupMap) this.secondary).put(new ClassTripleKey(key, value, requestedType), adapterList);
        }
    }

    @Override
    public final InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        ChatRoomJoinCallback callback = (ChatRoomJoinCallback) primary;
        PaddingValues padding = (PaddingValues) secondary;
        // Side padding is the stored padding plus the side inset, with start and end swapped in
        // RTL. For start 16, end 8 and a left inset of 24, left padding is 16 + 24 = 40 in LTR and
        // 8 + 24 = 32 in RTL. Each adjustment is gated by a flag of the behavior.
        int start = padding.start;
        int end = padding.end;
        int bottom = padding.bottom;
        InsetsImpl impl = insets.impl;
        metrics.InsetValues systemBars = impl.getInsets(7);
        metrics.InsetValues gestures = impl.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) callback.behavior;
        behavior.w = systemBars.top;
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (behavior.o) {
            behavior.v = insets.getBottomInset();
            paddingBottom = behavior.v + bottom;
        }

        if (behavior.p) {
            paddingLeft = (rtl ? end : start) + systemBars.left;
        }

        if (behavior.q) {
            paddingRight = (!rtl ? end : start) + systemBars.right;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        if (behavior.s && layoutParams.leftMargin != systemBars.left) {
            layoutParams.leftMargin = systemBars.left;
            changed = true;
        }

        if (behavior.t && layoutParams.rightMargin != systemBars.right) {
            layoutParams.rightMargin = systemBars.right;
            changed = true;
        }

        // When the top margin changes, setLayoutParams is called here and the block is left.
        // Otherwise it is called only if a side margin changed, so it runs at most once per pass.
        applyMargins: {
            if (behavior.u) {
                int topMargin = layoutParams.topMargin;
                int topInset = systemBars.top;
                if (topMargin != topInset) {
                    layoutParams.topMargin = topInset;
                    view.setLayoutParams(layoutParams);
                    break applyMargins;
                }
            }

            if (changed) {
                view.setLayoutParams(layoutParams);
            }
        }

        // Top padding is kept as the view already has it; only left, right and bottom are
        // recomputed.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean updateGestureInsets = callback.updateGestureInsets;
        if (updateGestureInsets) {
            behavior.m = gestures.bottom;
        }

        if (behavior.o || updateGestureInsets) {
            behavior.P();
        }

        // Returns the same insets object it was given.
        return insets;
    }

    /**
     * A null context throws before the dependency is asked for. Only with a context is secondary's
     * provider called and the ReviewService built.
     */
    @Override
    public final Object provide() {
        Context context = ((wiring.ContextHolderProvider) this.primary).module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        Object dependency = ((playcore.LazyProvider) secondary).provide();
        return new ReviewService(context, (wiring.ReviewServiceDependency) dependency);
    }
}
