/*
 * Groups several orderings into one Comparator, chosen by kind: Option ids, byte arrays, two File
 * orderings handed to CrashlyticsReportPersistence, and, for any other kind, a comparison on the b
 * field of each argument's a() result.
 */
package app.options;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.galrirex.app.activities.IapProducts;

import java.io.File;
import java.util.Comparator;
import java.util.Objects;

public final class OptionComparator implements Comparator {

	/**
	 * Chooses the branch in compare; any value other than 0 to 3 uses the default branch.
	 */
	public final int kind;
	public OptionComparator(int kind) {
		this.kind = kind;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		switch (kind) {
			case 0:
				// String order of id only; valueClass and token are ignored, so the Options
				// TreeMap treats options that share an id as one key.
				return ((Option<?>) lhs).id.compareTo(((Option<?>) rhs).id);
			case 1: {
				byte[] left = (byte[]) lhs;
				byte[] right = (byte[]) rhs;
				// Shorter arrays sort first; for equal lengths the first differing signed byte
				// decides, e.g. {1,2} against {1,5} gives 2-5 = -3, and {1} against {0,0} gives -1
				// from the lengths.
				if (left.length == right.length) {
					for (int i = 0; i < left.length; ++i) {
						final byte leftByte = left[i];
						final byte rightByte = right[i];
						if (leftByte != rightByte) {
							return leftByte - rightByte;
						}
					}
					return 0;
				} else {
					return left.length - right.length;
				}
			}
			case 2:
				return CrashlyticsReportPersistence.d((File) lhs, (File) rhs);
			case 3:
				return CrashlyticsReportPersistence.c((File) lhs, (File) rhs);
			default: {
				i1.l_2 o1 = (i1.l_2) lhs;
				i1.l_2 o2 = (i1.l_2) rhs;
				int returnVal = 0;
				int code = IapProducts.defaultCode;
				i1.k_2 priority1 = o2.a();
				Objects.requireNonNull(priority1);

				i1.k_2 priority2 = o1.a();
				Objects.requireNonNull(priority2);

				// priority1 comes from rhs and priority2 from lhs, so a larger rhs value gives -1
				// and the order is ascending by b: lhs 1 against rhs 3 gives -1, and equal values
				// give 0. A null a() result throws NullPointerException.
				if(priority1.b > priority2.b) {
					returnVal = -1;
				} else if(o1.a().b != o2.a().b) {
					returnVal = 1;
				}
				return returnVal;
			}
		}
	}
}
