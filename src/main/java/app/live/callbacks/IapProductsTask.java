/*
 * Runnable for the product screen. Mode 0 asks the billing helper for products and shows the
 * pull-to-refresh spinner. Any other mode rebuilds the product list.
 */
package app.live.callbacks;

import com.galrirex.app.activities.IapProducts;

public final class IapProductsTask implements Runnable {
    public final IapProducts activity;
    public final int mode;

    public IapProductsTask(IapProducts activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                activity.billingHelper.getProducts();
                activity.binding.swipeRefreshLayout.setRefreshing(true);
            }
            default -> activity.refreshProductList();
        }
    }
}
