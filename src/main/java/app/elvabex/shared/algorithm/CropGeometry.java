/*
 * Relates a normalized crop rectangle, normalized device coordinates (NDC) and a perspective model
 * of a tilted, rotated image plane; the class keeps no state. calculateTotalMatrix composes
 * projection, camera and model transforms from CropParams. getTransformedPolygon projects the
 * -1..1 square's corners through that matrix, findMaxInscribedNDC bisects for the largest centred
 * rectangle inside the resulting polygon, and ndcToNormalized inverts the matrix to map an NDC
 * selection back to 0..1. calculateNDCCrop and getActualCroppedSize work from aspect ratios alone,
 * giving an NDC rectangle and an output pixel size.
 */
package app.elvabex.shared.algorithm;

import app.elvabex.shared.domain.model.CropParams;
import app.elvabex.shared.domain.model.RFRect;
import app.elvabex.shared.util.Matrix4x4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.elvabex.shared.domain.port.IntSize;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import unnamed.Vec2;

/**
 * Physical pinhole camera geometry for crop transformations.
 * Handles perspective-correct matrix generation and inverse solving.
 */
public final class CropGeometry {
  public static final CropGeometry INSTANCE = new CropGeometry();

  private CropGeometry() {
  }

  /**
   * Edges within 0.001 of 0, 0, 1, 1 count as the whole image, so small float drift still reads as
   * uncropped.
   */
  private final boolean isFullImageCropRect(RFRect cropRect) {
    return Math.abs(cropRect.getLeft()) < 0.001f && Math.abs(cropRect.getTop()) < 0.001f
        && Math.abs(cropRect.getRight() - 1.0f) < 0.001f && Math.abs(cropRect.getBottom() - 1.0f) < 0.001f;
  }

  private final double toRadians(double degrees) {
    return (degrees * Math.PI) / 180.0;
  }

  /**
   * Converts the crop rectangle, stored relative to a view of aspect viewAspect, into NDC for an
   * output of aspect cropAspect; a zero or negative image size yields the full square. Example:
   * 4000x3000, both aspects 1, crop top 0.125 and bottom 0.875 give h_sensor 0.75, map_y 0.125,
   * normalized 0..1, then NDC top 0.75 and bottom -0.75.
   */
  public final RFRect calculateNDCCrop(final CropParams params, final int imageWidth, final int imageHeight, final float cropAspect) {
    params.getClass();
    if (imageWidth <= 0 || imageHeight <= 0) {
      return new RFRect(-1.0f, -1.0f, 1.0f, 1.0f);
    }
    RFRect cropRect = params.getCropRect();
    float viewAspect;
    // A full-image crop, or a view aspect of 0.01 or less, falls back to the output aspect.
    if (isFullImageCropRect(cropRect) || !(params.getViewAspect() > 0.01f)) {
      viewAspect = cropAspect;
    } else {
      viewAspect = params.getViewAspect();
    }
    float imgAspect = (float) imageWidth / imageHeight;
    // Odd quarter-turns, negative ones included, swap the axes and so invert the aspect.
    if (Math.abs(params.getRotate90() % 2) == 1) {
      imgAspect = 1.0f / imgAspect;
    }
    // Sensor fractions: on the axis where the image is relatively narrower it fills only part of
    // the view, and the other axis is 1; the ndc ratios do the same against cropAspect.
    boolean letterboxIn = imgAspect > viewAspect;
    float w_sensor = letterboxIn ? 1.0f : imgAspect / viewAspect;
    float h_sensor = letterboxIn ? viewAspect / imgAspect : 1.0f;
    boolean letterboxOut = imgAspect > cropAspect;
    float w_ndc_ratio = letterboxOut ? 1.0f : imgAspect / cropAspect;
    float h_ndc_ratio = letterboxOut ? cropAspect / imgAspect : 1.0f;
    // Subtracting the centred margin and dividing by the fraction re-expresses each crop edge
    // relative to the image instead of the view.
    float map_x = 0.5f - w_sensor * 0.5f;
    float map_y = 0.5f - h_sensor * 0.5f;
    float norm_left = (cropRect.getLeft() - map_x) / w_sensor;
    float norm_right = (cropRect.getRight() - map_x) / w_sensor;
    float norm_top = (cropRect.getTop() - map_y) / h_sensor;
    float norm_bottom = (cropRect.getBottom() - map_y) / h_sensor;
    float off_x = 0.5f - w_ndc_ratio * 0.5f;
    float off_y = 0.5f - h_ndc_ratio * 0.5f;
    float result_ndc_left = (norm_left * w_ndc_ratio + off_x) * 2.0f - 1.0f;
    float result_ndc_right = (norm_right * w_ndc_ratio + off_x) * 2.0f - 1.0f;
    // y is flipped, so the smaller normalized top becomes the larger NDC value.
    float result_ndc_bottom = 1.0f - (norm_bottom * h_ndc_ratio + off_y) * 2.0f;
    float result_ndc_top = 1.0f - (norm_top * h_ndc_ratio + off_y) * 2.0f;
    return new RFRect(result_ndc_left, result_ndc_bottom, result_ndc_right, result_ndc_top);
  }

  public final float[] calculateTotalMatrix(final CropParams params, final float cropAspect, final float cropScale) {
    params.getClass();
    float[] projMatrix = new float[16];
    float[] viewMatrix = new float[16];
    float fov = 15.0f;
    // A 30° vertical field of view with the camera at z = 1/tan(15°) ≈ 3.73 makes the visible
    // half-height at z = 0 exactly 1, so y from -1 to 1 fills the view.
    float cameraZ = (float) (1.0 / Math.tan(toRadians(fov)));
    final Matrix4x4 M = Matrix4x4.INSTANCE;
    M.perspectiveM(projMatrix, 0, (float) (fov * 2.0), cropScale, 0.1f, 100.0f);
    M.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, cameraZ, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
    float[] modelMatrix = new float[16];
    M.setIdentityM(modelMatrix, 0);
    float virtW;
    float virtH;
    if (Math.abs(params.getRotate90() % 2) == 1) {
      virtW = 1.0f;
      virtH = cropAspect;
    } else {
      virtW = cropAspect;
      virtH = 1.0f;
    }
    // Fits the virtual extent inside cropScale by 1; e.g. cropAspect 1.5 rotated a quarter-turn
    // with cropScale 1.5 gives min(1.5/1, 1/1.5) ≈ 0.667.
    float fitScale = Math.min(cropScale / virtW, 1.0f / virtH);
    M.scaleM(modelMatrix, 0, fitScale, fitScale, 1.0f);
    float maxProjHeight = virtH * fitScale;
    if (params.getVerticalTilt() != 0.0f) {
      // Translate, rotate about x, translate back: the vertical tilt pivots about a line offset by
      // maxProjHeight rather than through the centre.
      M.translateM(modelMatrix, 0, 0.0f, -maxProjHeight, 0.0f);
      M.rotateM(modelMatrix, 0, params.getVerticalTilt(), 1.0f, 0.0f, 0.0f);
      M.translateM(modelMatrix, 0, 0.0f, maxProjHeight, 0.0f);
      // Stretching by 1/cos of the tilt undoes the projected shrink, so 60° doubles the height;
      // when the cosine is at or below 0.0001, near 90°, no stretch is applied. Horizontal tilt
      // does the same on x.
      float cosV = (float) Math.cos((float) toRadians(Math.abs(params.getVerticalTilt())));
      if (cosV > 0.0001) {
        M.scaleM(modelMatrix, 0, 1.0f, 1.0f / cosV, 1.0f);
      }
    }
    if (params.getHorizontalTilt() != 0.0f) {
      M.rotateM(modelMatrix, 0, params.getHorizontalTilt(), 0.0f, 1.0f, 0.0f);
      float cosH = (float) Math.cos((float) toRadians(Math.abs(params.getHorizontalTilt())));
      if (cosH > 0.0001) {
        M.scaleM(modelMatrix, 0, 1.0f / cosH, 1.0f, 1.0f);
      }
    }
    if (params.getRotate90() != 0) {
      M.rotateM(modelMatrix, 0, -90.0f * params.getRotate90(), 0.0f, 0.0f, 1.0f);
    }
    if (params.getRotation() != 0.0f) {
      M.rotateM(modelMatrix, 0, params.getRotation(), 0.0f, 0.0f, 1.0f);
    }
    M.scaleM(modelMatrix, 0, cropAspect, 1.0f, 1.0f);
    float[] mvMatrix = new float[16];
    float[] totalMatrix = new float[16];
    M.multiplyMM(mvMatrix, 0, viewMatrix, 0, modelMatrix, 0);
    M.multiplyMM(totalMatrix, 0, projMatrix, 0, mvMatrix, 0);
    return totalMatrix;
  }

  /**
   * Divides by w, then maps NDC to 0..1 with y flipped: (0, 0) becomes (0.5, 0.5) and (-1, 1)
   * becomes (0, 0).
   */
  private final Vec2 mapPoint(float[] matrix, float x, float y) {
    float[] vec = new float[]{x, y, 0.0f, 1.0f};
    float[] resVec = new float[4];
    Matrix4x4.INSTANCE.multiplyMV(resVec, 0, matrix, 0, vec, 0);
    float w = resVec[3];
    float screenX = (resVec[0] / w + 1.0f) / 2.0f;
    float screenY = (1.0f - resVec[1] / w) / 2.0f;
    return new Vec2(screenX, screenY);
  }

  /**
   * The rectangle has half-height scale and half-width scale × cropAspect / height. Twenty
   * bisections of 0..2 leave an interval of about 2/2^20 ≈ 0.000002; minScale is the largest tried
   * scale whose corners all fit, and it stays 0 if none did.
   */
  public final RFRect findMaxInscribedNDC(final CropParams params, final float width, final float height, final float cropAspect) {
    params.getClass();
    List<Vec2> polygon = getTransformedPolygon(params, width, height);
    float aspectRatio = cropAspect / height;
    float minScale = 0.0f;
    float maxScale = 2.0f;
    // Binary search for the largest rectangle whose corners all lie inside the transformed polygon
    for (int i = 0; i < 20; i++) {
      float scale = (minScale + maxScale) / 2.0f;
      float hw = scale * aspectRatio;
      float hh = scale;
      Vec2[] corners = new Vec2[]{new Vec2(-hw, -hh), new Vec2(hw, -hh), new Vec2(hw, hh), new Vec2(-hw, hh)};
      boolean allInside = true;
      List cornerList = CollectionsKt.listOf(corners);
      if (!cornerList.isEmpty()) {
        for (Object element : cornerList) {
          Vec2 pt = (Vec2) element;
          if (!INSTANCE.isPointInPolygon(pt, polygon)) {
            allInside = false;
            break;
          }
        }
      }
      if (allInside) {
        minScale = scale;
      } else {
        maxScale = scale;
      }
    }
    float s = minScale;
    return new RFRect(-s * aspectRatio, -s, aspectRatio * s, s);
  }

  /**
   * transformScale is a percentage, so 100 means 1.0, and an odd quarter-turn swaps width and
   * height. A partial crop divides each crop extent by the image's fraction of the view: 4000x3000
   * with view aspect 1 and a 0.75 by 0.75 crop at 100% gives h_sensor 0.75 and 3000x3000. The int
   * casts truncate.
   */
  public final IntSize getActualCroppedSize(final int imageWidth, final int imageHeight, final CropParams params) {
    params.getClass();
    RFRect cropRect = params.getCropRect();
    boolean swapAngle = Math.abs(params.getRotate90() % 2) == 1;
    float srcAspect = (float) imageWidth / imageHeight;
    if (swapAngle) {
      srcAspect = 1.0f / srcAspect;
    }
    int intrinsicW = swapAngle ? imageHeight : imageWidth;
    int intrinsicH = swapAngle ? imageWidth : imageHeight;
    float userScale = params.getTransformScale();
    float transScale = userScale / 100.0f;
    if (isFullImageCropRect(cropRect)) {
      Integer fullWidth = Integer.valueOf((int) (intrinsicW * transScale));
      Integer fullHeight = Integer.valueOf((int) (intrinsicH * transScale));
      return new IntSize(fullWidth, fullHeight);
    }
    float viewAspect;
    // Unlike calculateNDCCrop, a missing view aspect falls back to the image aspect, which makes
    // both fractions 1.
    if (params.getViewAspect() > 0.01f) {
      viewAspect = params.getViewAspect();
    } else {
      viewAspect = srcAspect;
    }
    boolean letterboxIn = srcAspect > viewAspect;
    float w_sensor = letterboxIn ? 1.0f : srcAspect / viewAspect;
    float h_sensor = letterboxIn ? viewAspect / srcAspect : 1.0f;
    Integer croppedWidth = Integer.valueOf((int) (cropRect.getWidth() / w_sensor * intrinsicW * transScale));
    Integer croppedHeight = Integer.valueOf((int) (cropRect.getHeight() / h_sensor * intrinsicH * transScale));
    return new IntSize(croppedWidth, croppedHeight);
  }

  /**
   * Returns the -1..1 square's corners after the total matrix and perspective divide, in NDC
   * without mapPoint's y flip. They are listed in order around the square, as isPointInPolygon
   * needs. width and height arrive in calculateTotalMatrix as cropAspect and cropScale.
   */
  public final List<Vec2> getTransformedPolygon(final CropParams params, final float width, final float height) {
    params.getClass();
    float[] totalMatrix = calculateTotalMatrix(params, width, height);
    float[][] corners = new float[][]{{-1.0f, -1.0f, 0.0f, 1.0f}, {1.0f, -1.0f, 0.0f, 1.0f}, {1.0f, 1.0f, 0.0f, 1.0f}, {-1.0f, 1.0f, 0.0f, 1.0f}};
    List<Vec2> points = new ArrayList<>(4);
    for (int i = 0; i < 4; i++) {
      float[] corner = corners[i];
      float[] tmpVec = new float[4];
      Matrix4x4.INSTANCE.multiplyMV(tmpVec, 0, totalMatrix, 0, corner, 0);
      float w = tmpVec[3];
      Vec2 projected = new Vec2(tmpVec[0] / w, tmpVec[1] / w);
      points.add(projected);
    }
    return points;
  }

  /**
   * Even-odd ray casting towards +x: an odd number of crossed edges means inside. A polygon with
   * fewer than three vertices never contains the point, and a point exactly on an edge may go
   * either way.
   */
  public final boolean isPointInPolygon(final Vec2 point, final List<Vec2> polygon) {
    point.getClass();
    polygon.getClass();
    if (polygon.size() < 3) {
      return false;
    }
    int intersections = 0;
    int count = polygon.size();
    for (int j = 0; j < count; j++) {
      Vec2 v1 = polygon.get(j);
      Vec2 v2 = polygon.get((j + 1) % polygon.size());
      // Only edges that straddle the point's y are counted, which skips horizontal edges, so the
      // division below never divides by zero.
      if ((v1.y > point.y) != (v2.y > point.y)) {
        float xIntersect = v1.x + (point.y - v1.y) * (v2.x - v1.x) / (v2.y - v1.y);
        if (point.x < xIntersect) {
          intersections++;
        }
      }
    }
    return intersections % 2 != 0;
  }

  /**
   * Inverts the total matrix, returning RFRect.UNIT when it is singular. All four selection
   * corners are mapped back because perspective can turn them into a general quadrilateral; their
   * bounding box, clamped to 0..1, is the result.
   */
  public final RFRect ndcToNormalized(final RFRect ndcSelection, final CropParams params, final float width, final float height) {
    ndcSelection.getClass();
    params.getClass();
    float[] totalMatrix = calculateTotalMatrix(params, width, height);
    float[] invMatrix = new float[16];
    if (!Matrix4x4.INSTANCE.invertM(invMatrix, 0, totalMatrix, 0)) {
      RFRect.Companion.getClass();
      return RFRect.UNIT;
    }
    List corners = CollectionsKt.listOf(mapPoint(invMatrix, ndcSelection.getLeft(), ndcSelection.getTop()), mapPoint(invMatrix, ndcSelection.getRight(), ndcSelection.getBottom()), mapPoint(invMatrix, ndcSelection.getLeft(), ndcSelection.getBottom()), mapPoint(invMatrix, ndcSelection.getRight(), ndcSelection.getTop()));
    Iterator minXIterator = corners.iterator();
    if (!minXIterator.hasNext()) {
      throw new NoSuchElementException();
    }
    float minX = ((Vec2) minXIterator.next()).x;
    while (minXIterator.hasNext()) {
      minX = Math.min(minX, ((Vec2) minXIterator.next()).x);
    }
    float minX_clamped = RangesKt.coerceIn(minX, 0.0f, 1.0f);
    Iterator minYIterator = corners.iterator();
    if (!minYIterator.hasNext()) {
      throw new NoSuchElementException();
    }
    float minY = ((Vec2) minYIterator.next()).y;
    while (minYIterator.hasNext()) {
      minY = Math.min(minY, ((Vec2) minYIterator.next()).y);
    }
    float minY_clamped = RangesKt.coerceIn(minY, 0.0f, 1.0f);
    Iterator maxXIterator = corners.iterator();
    if (!maxXIterator.hasNext()) {
      throw new NoSuchElementException();
    }
    float maxX = ((Vec2) maxXIterator.next()).x;
    while (maxXIterator.hasNext()) {
      maxX = Math.max(maxX, ((Vec2) maxXIterator.next()).x);
    }
    float maxX_clamped = RangesKt.coerceIn(maxX, 0.0f, 1.0f);
    Iterator maxYIterator = corners.iterator();
    if (!maxYIterator.hasNext()) {
      throw new NoSuchElementException();
    }
    float maxY = ((Vec2) maxYIterator.next()).y;
    while (maxYIterator.hasNext()) {
      maxY = Math.max(maxY, ((Vec2) maxYIterator.next()).y);
    }
    float maxY_clamped = RangesKt.coerceIn(maxY, 0.0f, 1.0f);
    return new RFRect(minX_clamped, minY_clamped, maxX_clamped, maxY_clamped);
  }

  /**
   * Plain linear conversion without the matrix: NDC -1..1 becomes 0..1 on x and, flipped, on y,
   * clamped to 0..1.
   */
  public final RFRect ndcToViewportNormalized(final RFRect ndcRect) {
    ndcRect.getClass();
    float left = RangesKt.coerceIn((ndcRect.getLeft() + 1.0f) / 2.0f, 0.0f, 1.0f);
    float right = RangesKt.coerceIn((ndcRect.getRight() + 1.0f) / 2.0f, 0.0f, 1.0f);
    float bottom = RangesKt.coerceIn((1.0f - ndcRect.getBottom()) / 2.0f, 0.0f, 1.0f);
    float top = RangesKt.coerceIn((1.0f - ndcRect.getTop()) / 2.0f, 0.0f, 1.0f);
    return new RFRect(left, bottom, right, top);
  }
}
