/*
 * Builds a closed outline path for a ShapeAppearanceModel. Each corner's path is placed at its
 * corner of the bounds, and consecutive corners are joined by straight edges. appendShape first
 * computes every corner path and its transform, then walks the corners clockwise from top-right,
 * appending a corner and then its edge, so each edge can reach both its own corner and the next
 * one. Edges that overlap a corner go into a separate edge path that is unioned in at the end.
 * With a listener, each corner and edge also records transformed shadow operations on the
 * listener's owner drawable. All arrays and scratch paths are reused, so calls on one instance
 * must not overlap.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.BitSet;

import app.corner.CornerTreatment;
import app.listener.ShapePathListener;

/**
 * Builds the outline path of a {@link ShapeAppearanceModel}.
 */
public final class ShapePathBuilder {

    /**
     * Each slot gets its own objects, so per-corner state written by setCornerPathAndTransform
     * survives until the append loop reads it.
     */
    public ShapePathBuilder() {
        // Fixed at true, so appendEdgePath always checks edges for overlap with corners.
        this.clipEnabled = true;

        for (int i = 0; i < 4; i++) {
            cornerTransforms[i] = new ShapePath();
            edgeTransforms[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    public final boolean clipEnabled;

    /**
     * Indexed by corner: 0 is top-right, 1 bottom-right, 2 bottom-left and 3 top-left, the order
     * setCornerPathAndTransform and setCornerTranslateMatrix use.
     */
    public final ShapePath[] cornerTransforms = new ShapePath[4];
    /**
     * edgeTransforms places each corner path at its corner; edgeMatrices places the edge that
     * leaves that corner, starting where the corner ends.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path interiorRectPath = new Path();
    public final ShapePath edgeCurve = new ShapePath();
    // Temporary float arrays for points mapped while building the path.
    public final float[] tempPoints = new float[2];
    public final float[] tempPointsNext = new float[2];
    public final Path edgeCornerPath = new Path();
    public final Path intersectPath = new Path();

    /**
     * Writes the outline of the shape within the bounds into the path.
     */
    public void appendShape(
                @NonNull ShapeAppearanceModel shapeAppearanceModel,
                float interpolation,
                @NonNull RectF bounds,
                @Nullable ShapePathListener pathListener,
                @NonNull Path path) {
        // rewind clears the contents but keeps the allocated storage, since these paths are
        // refilled on every call.
        path.rewind();
        edgePath.rewind();
        this.interiorRectPath.rewind();
        this.interiorRectPath.addRect(bounds, Path.Direction.CW);
        // All four corners must be computed before any edge, because appendEdgePath reads the next
        // corner's start, including corner 0 when it closes from corner 3.
        for (int i = 0; i < 4; i++) {
            setCornerPathAndTransform(shapeAppearanceModel, interpolation, bounds, i);
        }

        for (int i = 0; i < 4; i++) {
            appendCornerPath(i, path, pathListener);

            appendEdgePath(i, path, pathListener);
        }
        // Close the path to be safe.
        path.close();
        edgePath.close();
        // Merge the clipped edge paths into the shape path.
        if (!edgePath.isEmpty()) {
            // Only edges that overlapped a corner are in edgePath; an empty one is skipped rather
            // than unioned.
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Intersects the given path in place with the corner's transformed path, so the caller's path
     * is replaced by the intersection. Returns true when that intersection has non-empty bounds.
     */
    public boolean hasNonEmptyIntersection(@NonNull Path path, int cornerIndex) {
        intersectPath.reset();

        cornerTransforms[cornerIndex].applyToPath(edgeTransforms[cornerIndex], intersectPath);

        RectF bounds1 = new RectF();
        path.computeBounds(bounds1, true);
        intersectPath.computeBounds(bounds1, true);

        path.op(intersectPath, Path.Op.INTERSECT);
        path.computeBounds(bounds1, true);

        return !bounds1.isEmpty() || bounds1.width() > 1 && bounds1.height() > 1;
    }

    private void setCornerPathAndTransform(
            @NonNull ShapeAppearanceModel shapeAppearanceModel,
            float interpolation,
            @NonNull RectF bounds,
            int index) {
        CornerSize cornerSize;
        CornerTreatment cornerTreatment;

        switch (index) {
            case 1:
                cornerSize = shapeAppearanceModel.bottomRightCornerSize;
                cornerTreatment = shapeAppearanceModel.bottomRightCorner;
                break;
            case 2:
                cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
                break;
            case 3:
                cornerSize = shapeAppearanceModel.topLeftCornerSize;
                cornerTreatment = shapeAppearanceModel.topLeftCorner;
                break;
            case 0:
            default:
                cornerSize = shapeAppearanceModel.topRightCornerSize;
                cornerTreatment = shapeAppearanceModel.topRightCorner;
                break;
        }

        ShapePath cornerPath = cornerTransforms[index];
        cornerTreatment.getCornerPath(
                interpolation, cornerSize.getCornerSize(bounds), cornerPath);

        // The rotation for each corner is 90 degrees for index 0, 180 for 1, 270 for 2 and 0 for
        // 3, turning the corner's local drawing to face its position.
        float edgeAngle = (index + 1) % 4 * 90;

        edgeTransforms[index].reset();
        setCornerTranslateMatrix(bounds, index);
        // With setTranslate followed by preRotate, points are rotated about the local origin first
        // and then moved. Corner 1, for example, is turned 180 degrees and placed at bounds.right,
        // bounds.bottom.
        edgeTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
        // Rotate the transform relative to the position of the corner.
        edgeTransforms[index].preRotate(edgeAngle);

        // Place the edge matrix at the end of the corner, rotated with it.
        tempPoints[0] = cornerPath.endX;
        tempPoints[1] = cornerPath.endY;
        edgeTransforms[index].mapPoints(tempPoints);
        edgeMatrices[index].reset();
        // The edge starts at the mapped end of this corner and shares its rotation, so a line
        // along local x runs down that side of the bounds toward the next corner.
        edgeMatrices[index].setTranslate(tempPoints[0], tempPoints[1]);
        edgeMatrices[index].preRotate(edgeAngle);
    }

    /**
     * Writes its result into tempPoint rather than returning it, so the caller must read tempPoint
     * before calling again.
     */
    private void setCornerTranslateMatrix(@NonNull RectF bounds, int index) {
        float rightX = bounds.right;
        float rightY = bounds.top;

        switch (index) {
            case 1:
                rightX = bounds.right;
                rightY = bounds.bottom;
                break;
            case 2:
                rightX = bounds.left;
                rightY = bounds.bottom;
                break;
            case 3:
                rightX = bounds.left;
                rightY = bounds.top;
                break;
            case 0:
            default:
                break;
        }
        tempPoint.set(rightX, rightY);
    }

    private void appendCornerPath(
            int index,
            @NonNull Path path,
            @Nullable ShapePathListener pathListener) {
        // The corner's start is in its local space until it is mapped through edgeTransforms.
        tempPoints[0] = cornerTransforms[index].startX;
        tempPoints[1] = cornerTransforms[index].startY;

        // Map the start of the corner into place.
        edgeTransforms[index].mapPoints(tempPoints);

        // Start the path at the first corner and connect the others to it.
        if (index == 0) {
            // Corner 0 opens the subpath; each later corner draws a line to its start, joining it
            // to the end of the previous edge.
            path.moveTo(tempPoints[0], tempPoints[1]);
        } else {
            path.lineTo(tempPoints[0], tempPoints[1]);
        }

        cornerTransforms[index].applyToPath(
                edgeTransforms[index], path);

        if (pathListener != null) {
            ShapePath cornerPath = cornerTransforms[index];
            Matrix matrix = edgeTransforms[index];
            // The listener's owner is cast to ShapeShadowDrawable, so a listener with any other
            // owner throws ClassCastException here.
            BitSet shadowFlags = ((ShapeShadowDrawable) pathListener.owner).shadowFlags;
            // Clears bit index, 0 to 3, for this corner; edges use bits 4 to 7.
            shadowFlags.set(index, false);
            ShadowOperation[] cornerOperations = ((ShapeShadowDrawable) pathListener.owner).cornerShadowOperations;
            cornerPath.addConnectingShadow(cornerPath.endShadowAngle);
            // The matrix and operation list are copied because edgeTransforms and the corner paths
            // are overwritten on the next call.
            Matrix transform = new Matrix(matrix);
            ArrayList list = new ArrayList<>(cornerPath.shadowOperations);
            cornerOperations[index] = new TransformedShadowOperation(list, transform);
        }
    }

    private void appendEdgePath(
            int index, @NonNull Path path, @Nullable ShapePathListener pathListener) {
        int nextIndex = (index + 1) % 4;

        tempPoints[0] = cornerTransforms[index].endX;
        tempPoints[1] = cornerTransforms[index].endY;

        // Map the end of this corner into place.
        edgeTransforms[index].mapPoints(tempPoints);

        tempPointsNext[0] = cornerTransforms[nextIndex].startX;
        tempPointsNext[1] = cornerTransforms[nextIndex].startY;
        edgeTransforms[nextIndex].mapPoints(tempPointsNext);

        // Distance between this corner's end and the next corner's start, shortened by 0.001.
        float length = (float) Math.hypot(
                tempPoints[0] - tempPointsNext[0], tempPoints[1] - tempPointsNext[1]) - 0.001f;
        // Clamped so that corners which meet or overlap give a zero-length edge rather than a
        // negative one. A gap of 10 gives 9.999.
        length = Math.max(length, 0);

        // The edge is drawn in local space from the origin along x, and edgeMatrices then places
        // it.
        edgeCurve.reset(0, 270, 0);
        edgeCurve.lineTo(length, 0);

        edgeCornerPath.reset();
        edgeCurve.applyToPath(edgeMatrices[index], edgeCornerPath);
        if (clipEnabled
                && (hasNonEmptyIntersection(edgeCornerPath, index)
                || hasNonEmptyIntersection(edgeCornerPath, nextIndex))) {
            edgeCornerPath.op(edgeCornerPath, interiorRectPath, Path.Op.DIFFERENCE);
            // Draw the edge into the separate edge path, starting at its own start point.
            tempPoints[0] = edgeCurve.startX;
            tempPoints[1] = edgeCurve.startY;
            edgeMatrices[index].mapPoints(tempPoints);
            // moveTo starts a new subpath in edgePath, so separately drawn edges are not joined to
            // one another.
            edgePath.moveTo(tempPoints[0], tempPoints[1]);

            edgeCurve.applyToPath(edgeMatrices[index], edgePath);
        } else {
            // An edge that overlaps neither corner extends the main path directly from the
            // corner's end.
            edgeCurve.applyToPath(edgeMatrices[index], path);
        }

        if (pathListener != null) {
            Matrix matrix = edgeMatrices[index];
            ((ShapeShadowDrawable) pathListener.owner).shadowFlags.set(index + 4, false);
            // Edge shadows are stored per starting corner, matching flag index + 4 cleared above.
            ShadowOperation[] edgeOperations = ((ShapeShadowDrawable) pathListener.owner).edgeShadowOperations;
            edgeCurve.addConnectingShadow(edgeCurve.endShadowAngle);
            // Copied for the same reason as the corner shadows: edgeCurve and edgeMatrices are
            // reused for every edge.
            Matrix transform = new Matrix(matrix);
            ArrayList list = new ArrayList<>(edgeCurve.shadowOperations);
            edgeOperations[index] = new TransformedShadowOperation(list, transform);
        }
    }
}
