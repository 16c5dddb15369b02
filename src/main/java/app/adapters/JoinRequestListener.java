package app.adapters;

/** Host of the join-request rows of MixedUserRvAdapter; DialogClickListener casts it back to the sheet. */
public interface JoinRequestListener {
}
