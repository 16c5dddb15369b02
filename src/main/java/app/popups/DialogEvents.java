package app.popups;

/** A role DialogCallback takes among its callbacks; the code calls no member of it. */
public interface DialogEvents {
}
