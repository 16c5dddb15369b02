package app.tabs;

/** A callback interface that configures the {@link OptionsVisitor} created for the page at a given {@code position}. */
public interface TabConfigurator {

	/**
	 * Called once for each adapter position, in order, before that tab is passed to the TabLayout.
	 */
	void configureTab(OptionsVisitor tab, int position);
}
