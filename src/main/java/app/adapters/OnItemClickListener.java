/*
 * Callback reporting a tapped row by its adapter position.
 */
package app.adapters;

public interface OnItemClickListener {
	void onItemClick(int position);
}
