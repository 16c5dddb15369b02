package app.adapters;

/** Host of the Home banner pager (MultiTypeAdapter2 type 2); banner clicks cast it back to Home. */
public interface TabListener {
}
