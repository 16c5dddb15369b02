/*
 * Reacts to the end of a card's animation. When the animation was hiding the card (visibility
 * false), the card is set to GONE; a showing animation leaves it as it is.
 */
package app.anim;

import android.animation.Animator;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.chat.ConversationFragment;

/**
 * End of a card's expand/collapse animation (ConversationFragment.animateCard makes kind 2): after
 * a collapse the card is hidden, since animateCard shows it only before expanding.
 */
public final class CardAnimatorListener implements Animator.AnimatorListener {
    public final ConversationFragment fragment;
    public final boolean visibility;
    public final CardView card;
    public final int kind;

    public CardAnimatorListener(ConversationFragment fragment, boolean visibility, CardView card, int kind) {
        this.fragment = fragment;
        this.visibility = visibility;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Cancel needs no handling of its own, because Animator.cancel also calls onAnimationEnd, so a
     * cancelled collapse still hides the card here.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!visibility) {
            card.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
