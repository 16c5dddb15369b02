/*
 * Combines a node-tree search with holders for unrelated view and state objects, told apart by
 * kind and kept in three Object fields whose meaning depends on the constructor. collectMatch adds
 * each element the matcher accepts to results. findMatchingAncestor walks depth-first below a
 * start node and keeps the first accepted element. Both cast matcher to NodeMatcher, as the kind 8
 * constructor sets it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.net.URI;
import java.net.URISyntaxException;

import app.format.DialogSubscriberOptionsBinding;

import nodes.MainProfileFragment;
import nodes.ElementNode;

import events.EventState;
import events.RtcEventHandler;

import select.MatchCollection;
import select.NodeMatcher;
import select.NodeVisitor;

import app.base.PagerBinding;

public final class NodeSearchVisitor {
  public final int kind;
  public Object results;
  public Object matcher;
  public Object target;

  public NodeSearchVisitor(FrameLayout results, LottieAnimationView matcher, LinearLayout target) {
    this.kind = 2;
    this.results = results;
    this.matcher = matcher;
    this.target = target;
  }

  // Resolves a relative url against the base; absolute urls are returned unchanged.
  public static String resolveUrl(NodeSearchVisitor visitor, String base, String url) {
    // A url that URLUtil.isValidUrl accepts is returned as given; anything else is resolved
    // against the base's directory. For example, c.png against a base ending in /a/b.html gives
    // the same prefix ending in /a/c.png. An unparsable base is printed and the url returned
    // unchanged. A url that URI rejects, such as one containing a space, makes resolve throw
    // IllegalArgumentException.
    if (!URLUtil.isValidUrl(url)) {
      URI uri;
      try {
        uri = new URI(base);
      } catch (URISyntaxException e) {
        e.printStackTrace();
        uri = null;
      }
      if (uri != null) {
        url = uri.resolve(url).toString();
      }
    }
    return url;
  }

  public static NodeSearchVisitor inflate(LayoutInflater inflater, RecyclerView parent) {
    View root = inflater.inflate(2131558735, parent, false);
    // missingId tracks the lookup under way and moves to the second id once the first view is
    // found, so the exception names whichever view was absent.
    int missingId = 2131362439;
    ImageView icon = (ImageView) root.findViewById(2131362439);
    if (icon != null) {
      missingId = 2131362608;
      TextView title = (TextView) root.findViewById(2131362608);
      if (title != null) {
        // Builds kind 1 through the general constructor: target is the root, results the icon and
        // matcher the title, so getContainer returns the root.
        return new NodeSearchVisitor((LinearLayout) root, icon, title, 1);
      }
    }
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void collectMatch(MainProfileFragment node, int depth) {
    if (node instanceof ElementNode) {
      final ElementNode candidate = (ElementNode) node;
      if (((NodeMatcher) matcher).matches((ElementNode) target, candidate)) {
        ((MatchCollection) results).add(candidate);
      }
    }
  }

  @Override
  public final void onNodeExited(MainProfileFragment node, int depth) {}

  public final ElementNode findMatchingAncestor(ElementNode target, ElementNode ancestor) {
    this.target = target;
    // Clearing results first means a search with no match returns null rather than an earlier
    // call's element.
    this.results = null;

    // Walk tree, starting at ancestor. Filter results: 1 continue, 2 skip children, 4 remove, 5 stop.
    int depth = 0;
    MainProfileFragment node = ancestor;
    while (node != null) {
      int tailResult = 1;
      int headResult;
      if (node instanceof ElementNode) {
        final ElementNode element = (ElementNode) node;
        if (((NodeMatcher) matcher).matches((ElementNode) this.target, element)) {
          // Match found. Stop searching.
          results = element;
          headResult = 5;
        } else {
          headResult = 1;
        }
      } else {
        headResult = 1;
      }
      if (headResult == 5) {
        break;
      }
      // Pre-order walk: go to the first child if there is one, otherwise climb while there is no
      // next sibling. depth counts levels below ancestor, so climbing stops there, and the check
      // below ends the walk without visiting ancestor's own siblings. For A with children B (which
      // has child C) and D, with only D matching, the visits are A, B, C, a climb back to B, then
      // D, where the walk stops.
      if (headResult == 1 && node.childCount() > 0) {
        node = (MainProfileFragment) node.children().get(0);
        depth++;
        continue;
      }
      MainProfileFragment parent;
      for (; node.nextSibling() == null && depth > 0; node = parent) {
        if (headResult == 1 || headResult == 2) {
          headResult = 1;
        }
        parent = node.parent;
        depth--;
        if (headResult == 4) {
          node.remove();
        }
        headResult = 1;
      }
      if (headResult != 1 && headResult != 2) {
        tailResult = headResult;
      }
      if (node == ancestor) {
        break;
      }
      MainProfileFragment next = node.nextSibling();
      if (tailResult == 4) {
        node.remove();
      }
      node = next;
    }
    return (ElementNode) results;
  }

  public final LinearLayout getContainer() {
    // Every kind returns target cast to LinearLayout, so this throws ClassCastException unless
    // target holds one, as it does for kinds 1 and 2.
    switch (kind) {
      case 0: {
        return (LinearLayout) target;
      }
      case 1: {
        return (LinearLayout) target;
      }
      default: {
        return (LinearLayout) target;
      }
    }
  }

  public NodeSearchVisitor(PagerBinding results) {
    this.kind = 5;
    this.results = results;
    this.target = new DialogSubscriberOptionsBinding(12);
  }

  public NodeSearchVisitor(Object target, Object results, Object matcher, int kind) {
    this.kind = kind;
    this.target = target;
    this.results = results;
    this.matcher = matcher;
  }

  public NodeSearchVisitor(RtcEventHandler target) {
    this.kind = 6;
    this.target = target;
    // matcher takes whatever the handler's current() returns at construction, and results starts
    // as a new EventState.
    this.matcher = target.current();
    this.results = new EventState();
  }

  public NodeSearchVisitor(NodeMatcher matcher) {
    this.kind = 8;
    this.target = null;
    this.results = null;
    this.matcher = matcher;
  }
}
