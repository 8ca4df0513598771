package com.client.android.yjl.overscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Runs one 2D scroll or fling as two independent ScrollAxis instances. Callers call
 * computeScrollOffset once per frame and then read getCurrX/getCurrY.
 */
public class OverScroller {
	private int mode;

	private final ScrollAxis horizontal;
	private final ScrollAxis vertical;
	private Interpolator interpolator;

	private final boolean flywheel;

	private static final int DEFAULT_DURATION = 250;
	private static final int MODE_SCROLL = 0;
	private static final int MODE_FLING = 1;

	public OverScroller(Context context) {
		this(context, null);
	}

	public OverScroller(Context context, Interpolator interpolator) {
		this(context, interpolator, true);
	}

	public OverScroller(Context context,
			Interpolator interpolator, boolean flywheel) {
		this.interpolator = interpolator;
		this.flywheel = flywheel;
		this.horizontal = new ScrollAxis(context);
		this.vertical = new ScrollAxis(context);
	}

	/**
	 * The two float arguments are ignored. This is the same as the three-argument constructor with
	 * flywheel on.
	 */
	public OverScroller(Context context,
			Interpolator interpolator, float bounceCoefficientX, float bounceCoefficientY) {
		this(context, interpolator, true);
	}

	public OverScroller(Context context,
			Interpolator interpolator, float bounceCoefficientX, float bounceCoefficientY,
			boolean flywheel) {
		this(context, interpolator, flywheel);
	}

	void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}


	public final void setFriction(float friction) {
		this.horizontal.setFriction(friction);
		this.vertical.setFriction(friction);
	}

	public final boolean isFinished() {
		return (this.horizontal.finished) && (this.vertical.finished);
	}

	public final void setFinished(boolean finished) {
		this.horizontal.finished = (this.vertical.finished = finished);
	}

	public final int getCurrX() {
		return this.horizontal.curr;
	}

	public final int getCurrY() {
		return this.vertical.curr;
	}

	@SuppressLint("FloatMath")
	public float getCurrVelocity() {
		// Only the vertical velocity is used, so this is its absolute value in pixels per second.
		// Horizontal motion does not contribute.
		return FloatMath.sqrt(this.vertical.currVelocity * this.vertical.currVelocity);
	}

	public final int getStartX() {
		return this.horizontal.start;
	}

	public final int getStartY() {
		return this.vertical.start;
	}

	public final int getFinalX() {
		return this.horizontal.finalPos;
	}

	public final int getFinalY() {
		return this.vertical.finalPos;
	}

	@Deprecated
	public final int getDuration() {
		return Math.max(this.horizontal.duration, this.vertical.duration);
	}

	@Deprecated
	public void extendDuration(int extend) {
		this.horizontal.extendDuration(extend);
		this.vertical.extendDuration(extend);
	}

	@Deprecated
	public void setFinalX(int newX) {
		this.horizontal.setFinal(newX);
	}

	@Deprecated
	public void setFinalY(int newY) {
		this.vertical.setFinal(newY);
	}

	/**
	 * Returns true on the frame that ends the animation, because it snaps to the final position
	 * and still reports true. Only the next call returns false.
	 */
	public boolean computeScrollOffset() {
		boolean res;
		if (this.isFinished()) {
			res = false;
		} else {
			switch (this.mode) {
			case MODE_SCROLL:
				// Only the horizontal start time is read. startScroll gives both axes the same
				// timestamp.
				long l = AnimationUtils.currentAnimationTimeMillis() - this.horizontal.startTime;

				int i = this.horizontal.duration;
				if (l < i) {
					// Fraction of the duration that has elapsed. For example, 125 ms into 250 ms
					// gives 0.5.
					float f1 = (float) l / i;

					float f2;
					if (this.interpolator == null) {
						f2 = viscousFluid(f1);
					} else {
						f2 = this.interpolator.getInterpolation(f1);
					}

					this.horizontal.updatePosition(f2);
					this.vertical.updatePosition(f2);
				} else {
					this.abortAnimation();
				}
				break;
			case MODE_FLING:
				// When update() reports that its segment has elapsed, continueFling gets a chance
				// to begin the next segment. The axis is finished only when no segment follows.
				if (!horizontal.finished && !horizontal.update() && !horizontal.continueFling()) {
					horizontal.finish();
				}

				if (!vertical.finished && !vertical.update() && !vertical.continueFling()) {
					vertical.finish();
				}

				break;
			default:
				break;
			}
			res = true;
		}
		return res;
	}

	/**
	 * Static initializers run in textual order. The normalizer must still be 1 when the static
	 * block below calls viscousFluid(1).
	 */
	private static float VISCOUS_FLUID_SCALE = 8.0F;
	private static float VISCOUS_FLUID_NORMALIZE = 1.0F;

	static float viscousFluid(float x) {
		float result;
		x *= OverScroller.VISCOUS_FLUID_SCALE;

		if (x < 1.0F) {
			x -= (1.0F - (float) Math.exp(-x));
		} else {
			// This equals the first branch's value at x = 1, so the two pieces join without a
			// jump.
			float start = 0.36787945F;
			x = 1.0F - (float) Math.exp(1.0F - x);
			x = start + x * (1.0F - start);
		}

		result = x * OverScroller.VISCOUS_FLUID_NORMALIZE;
		return result;
	}

	static {
		// Scales the curve so that viscousFluid(1) returns exactly 1. Without this, a scroll would
		// end short of its target before abortAnimation snaps it.
		VISCOUS_FLUID_NORMALIZE = 1.0F / viscousFluid(1.0F);
	}

	public void startScroll(int startX, int startY, int dx, int dy) {
		startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
	}

	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		this.mode = MODE_SCROLL;
		this.horizontal.startScroll(startX, dx, duration);
		this.vertical.startScroll(startY, dy, duration);
	}

	/**
	 * Returns true if either axis lies outside its min/max range and has started a return curve.
	 * Fling mode makes computeScrollOffset drive the axes through update().
	 */
	public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY){
		this.mode = MODE_FLING;
		boolean x = this.horizontal.springBack(startX, minX, maxX);
		boolean y = this.vertical.springBack(startY, minY, maxY);
		return x || y;
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		fling(startX, startY, velocityX, velocityY,
				minX, maxX, minY, maxY, 0, 0);
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY,
			int overX, int overY) {
		// A new fling that matches the running fling's direction on both axes adds the current
		// velocity. A zero component matches only zero.
		if ((this.flywheel) && (!isFinished())) {
			float oldVelocityX = this.horizontal.currVelocity;
			float oldVelocityY = this.vertical.currVelocity;

			if ((Math.signum(velocityX) == Math.signum(oldVelocityX)) && (Math.signum(velocityY) == Math.signum(oldVelocityY))) {
				velocityY = (int)(velocityY + oldVelocityY);
				velocityX = (int)(oldVelocityX + velocityX);
			}
		}

		this.mode = MODE_FLING;
		this.horizontal.startFling(startX, velocityX,
				minX, maxX,overX);
		this.vertical.startFling(startY, velocityY, minY, maxY,
				overY);
	}

	public void updateScrollRangeX(int startx, int edgex, int overscroll) {
		horizontal.updateRange(startx, edgex,overscroll);
	}
	
	public void updateScrollRangeY(int starty, int edgey, int overscroll){
		vertical.updateRange(starty, edgey, overscroll);
	}

	public boolean isFlingRunning() {
		// True only while an unfinished axis is past its spline phase, meaning it is in the cubic
		// or physics state.
		return (!horizontal.finished && (horizontal.state != ScrollAxis.STATE_SPLINE))
				|| (!vertical.finished && (vertical.state != ScrollAxis.STATE_SPLINE));
	}

	public void abortAnimation() {
		this.horizontal.finish();
		this.vertical.finish();
	}

	public int timePassed() {
		long l = Math.min(this.horizontal.startTime, this.vertical.startTime);

		l = AnimationUtils.currentAnimationTimeMillis() - l;

		return (int) l;
	}

	/**
	 * Requires a running animation and a velocity sign equal to each axis's travel sign. An axis
	 * with zero travel matches only zero velocity.
	 */
	public boolean isScrollingInDirection(float xvel, float yvel) {
		int dx = this.horizontal.finalPos - this.horizontal.start;
		int dy = this.vertical.finalPos - this.vertical.start;

		return (!isFinished()) &&
				(Math.signum(xvel) == Math.signum(dx)) && (Math.signum(yvel) == Math.signum(dy));
	}

	/**
	 * Position and timing state for one axis. A fling moves through the states spline, then
	 * physics, then cubic.
	 */
	static class ScrollAxis {
		private static final float FLING_DECELERATION = 2000.0F;
		private static final float INFLEXION = 0.35F;
		/**
		 * This works out to about 2.358.
		 */
		private static float DECELERATION_RATE = (float) (Math.log(0.78D) / Math.log(0.9D));

		private float friction = ViewConfiguration.getScrollFriction();
		private float physicalCoeff;
		private int start;
		private int curr;
		private int finalPos;
		private int duration;
		private int splineDuration;
		private int splineDistance;
		private int velocity;
		private float currVelocity;
		private int maxOverscroll;
		private float acceleration;
		private static final int STATE_SPLINE = 0;
		private static final int STATE_CUBIC = 1;
		private static final int STATE_PHYSICS = 2;
		private int state = STATE_SPLINE;
		private static final float ONE = 1.0F;
		private static final float HALF = 0.5F;
		private static final float CUBIC_P1 = 0.175F;
		private static final float CUBIC_P2 = 0.35000002F;
		private static final int NUM_SPLINE_POSITIONS = 100;
		private static final float[] SPLINE_POSITION = new float[NUM_SPLINE_POSITIONS + 1];
		private static final float[] SPLINE_TIME = new float[NUM_SPLINE_POSITIONS + 1];
		private long startTime;
		private boolean finished = true;
		ScrollAxis(Context context) {
			// For example, density 2.0 gives ppi 320, and the coefficient becomes about 103,780.
			float ppi = context.getResources().getDisplayMetrics().density * 160.0F;

			// gravity in inches per second squared, scaled by a tuning factor
			this.physicalCoeff = (ppi * 386.0878F * 0.84F);
		}

		void setFriction(float friction) {
			this.friction = friction;
		}

		/**
		 * For example, start 100, final 300 and coefficient 0.25 give 150.
		 */
		void updatePosition(float distanceCoef) {
			this.curr = (this.start + Math.round(distanceCoef * (this.finalPos - this.start)));
		}

		/**
		 * The result has the opposite sign of the argument. Zero yields the positive value.
		 */
		private static float getDeceleration(int velocity) {
			float res;

			if (velocity > 0) {
				res = -FLING_DECELERATION;
			} else {
				res = FLING_DECELERATION;
			}

			return res;
		}

		/**
		 * When a fling is clamped at a bound, this shortens the duration to the spline time at
		 * which the clamped fraction of the distance is covered. For example, a fraction of 0.505
		 * interpolates halfway between SPLINE_TIME[50] and SPLINE_TIME[51]. A fraction of 1 or
		 * more leaves the duration unchanged.
		 */
		private void adjustDuration(int startPos, int origPos, int newPos) {
			float slope;
			int ratio = newPos - startPos;
			slope = Math.abs((float) ratio / (float)(origPos - startPos));
			int index = (int) (NUM_SPLINE_POSITIONS * slope);
			if (index < NUM_SPLINE_POSITIONS) {
				float t = (float) index / NUM_SPLINE_POSITIONS;
				float tinc = (float) (index + 1) / NUM_SPLINE_POSITIONS;
				float d = SPLINE_TIME[index];
				d += (slope - t) / (tinc - t) * (SPLINE_TIME[(index + 1)] - d);
				this.duration = (int) (d * this.duration);
			}
		}

		void startScroll(int start, int distance, int duration) {
			this.finished = false;
			this.start = start;
			this.finalPos = (start + distance);
			this.startTime = AnimationUtils.currentAnimationTimeMillis();
			this.duration = duration;
			this.acceleration = 0.0F;
			this.velocity = 0;
		}

		void finish() {
			this.curr = this.finalPos;

			this.finished = true;
		}

		void setFinal(int position) {
			this.finalPos = position;
			this.finished = false;
		}

		/**
		 * The duration becomes elapsed time plus the argument, so the argument is the number of
		 * milliseconds still remaining.
		 */
		void extendDuration(int extend) {
			long l = AnimationUtils.currentAnimationTimeMillis() - this.startTime;
			l = l + extend;
			this.duration = (int) l;
			this.finished = false;
		}

		/**
		 * The finished flag is set to true first, and only startSpringBackCurve clears it. As a
		 * result, true is returned only when the start position is outside [min, max]. The min
		 * bound is checked first.
		 */
		boolean springBack(int start, int min, int max){
			boolean result;
			this.finished = true;
			this.finalPos = (this.start = start);
			this.velocity = 0;
			this.startTime = AnimationUtils.currentAnimationTimeMillis();
			this.duration = 0;
			if (start < min) {
				startSpringBackCurve(start, min, 0);
			}else if (start > max) {
				startSpringBackCurve(start, max, 0);
			}

			if (!this.finished) {
				result = true;
			} else {
				result = false;
			}
			return result;
		}

		/**
		 * Enters the cubic state. The third argument is unused. For example, a 50 px overshoot
		 * gives an acceleration of 2000 and a duration of sqrt(0.05) s, which is about 223 ms.
		 */
		private void startSpringBackCurve(int start, int end, int velocity) {
			this.finished = false;
			this.state = STATE_CUBIC;
			this.start = start;
			this.finalPos = end;

			int i = start - end;

			this.acceleration = getDeceleration(i);
			this.velocity = -i;
			this.maxOverscroll = Math.abs(i);
			this.duration = ((int)(1000.0D * Math.sqrt(-2.0D * i / this.acceleration)));
		}

		/**
		 * A start position outside [min, max] goes to edge handling. Otherwise the spline distance
		 * is clamped to the bounds. Zero velocity gives a duration of 0 and a final position equal
		 * to start.
		 */
		void startFling(int start, int velocity, int min, int max, int overscroll) {
			this.maxOverscroll = overscroll;
			this.finished = false;
			this.currVelocity = (this.velocity = velocity);
			this.splineDuration = (this.duration = 0);
			this.startTime = AnimationUtils.currentAnimationTimeMillis();
			this.curr = (this.start = start);

			if ((start > max) || (start < min)) {
				startAfterEdge(start, min, max, velocity);
			}else {
				this.state = STATE_SPLINE;
				double totalDistance = 0.0D;
				if (velocity != 0) {
					this.duration = this.splineDuration = getFlingDuration(velocity);
					totalDistance = getFlingDistance(velocity);
				}

				// The distance is computed from |velocity|, so the sign restores the direction.
				this.splineDistance = ((int)(totalDistance * Math.signum(velocity)));
				this.finalPos = (this.splineDistance + start);

				if (this.finalPos < min) {
					adjustDuration(this.start, this.finalPos, min);
					this.finalPos = min;
				}

				if (this.finalPos > max) {
					adjustDuration(this.start, this.finalPos, max);
					this.finalPos = max;
				}
			}
		}

		private double logDeceleration(int velocity) {
			double result;
			// Zero velocity would give log(0). Both callers reach this only with nonzero velocity.
			result = Math.log((double)(INFLEXION * Math.abs(velocity) / (this.friction * this.physicalCoeff)));
			return result;
		}
		private double getFlingDistance(int velocity) {
			double l = logDeceleration(velocity);
			double decelMinusOne = DECELERATION_RATE - 1.0D;
			return this.friction * this.physicalCoeff * Math.exp(DECELERATION_RATE / decelMinusOne * l);
		}

		private int getFlingDuration(int velocity) {
			return (int) (1000.0D * Math.exp(logDeceleration(velocity) / (DECELERATION_RATE - 1.0D)));
		}

		/**
		 * Back-dates startTime and sets velocity as though the stopping distance plus the overscroll
		 * were covered starting from rest.
		 */
		private void adjustPhysicalDuration(int startPos, int origPos, int initialVelocity) {
			float originalTime = -initialVelocity / acceleration;
			float deltaVelocity = initialVelocity * initialVelocity / 2.0F / Math.abs(acceleration);
			float deltaPos = Math.abs(origPos - startPos);
			float newTime = (float) Math.sqrt((deltaVelocity + deltaPos) * 2.0D / Math.abs(acceleration));
			startTime -= (int) ((newTime - originalTime) * 1000.0F);
			start = origPos;
			velocity = (int) (-acceleration * newTime);
		}

		private void startPhysicsSpringBack(int startPos, int endPos, int velocity) {
			float deceleration;
			if (velocity == 0) {
				deceleration = getDeceleration(startPos - endPos);
			} else {
				deceleration = getDeceleration(velocity);
			}
			acceleration = deceleration;
			adjustPhysicalDuration(startPos, endPos, velocity);
			startDeceleration();
		}

		/**
		 * Start positions exactly on min or max proceed. Only positions strictly inside the range
		 * are rejected.
		 */
		private void startAfterEdge(int start, int min, int max, int velocity) {
			boolean isOverScrolling;

			if (start > min && start < max) {
				Log.e("OverScroller", "startAfterEdge called from a valid position");
				finished = true;
				return;
			}

			isOverScrolling = start > max;
			int edge = isOverScrolling ? max : min;
			int overscroll = start - edge;
			// True when the velocity points further out or is zero. In that case the axis
			// decelerates first and then springs back.
			boolean keepScrolling = overscroll * velocity >= 0;

			if (keepScrolling) {
				startPhysicsSpringBack(start, edge, velocity);
			} else {
				double totalDistance = getFlingDistance(velocity);
				if (totalDistance > Math.abs(overscroll)) {
					// The new bounds put the start position on an edge, so startFling takes its
					// spline branch and does not recurse here again.
					startFling(start, velocity,
							(isOverScrolling ? min : start),
							(isOverScrolling ? start : max), maxOverscroll);
				} else {
					startSpringBackCurve(start, edge, velocity);
				}
			}
		}

		void updateRange(int start, int edge, int overscroll) {
			// Acts only during the spline state. Cubic and physics segments keep running. start is
			// where the fling met the edge; with the edge as both bounds, the axis runs on past it by
			// up to overscroll and springs back.
			if (state == STATE_SPLINE) {
				maxOverscroll = overscroll;
				startTime = AnimationUtils.currentAnimationTimeMillis();
				startAfterEdge(start, edge, edge, (int) currVelocity);
			}
		}

		/**
		 * The stopping distance is v²/(2|a|). If that exceeds maxOverscroll, the deceleration is
		 * raised so the axis stops exactly at that limit. For example, v 1000, a 2000 and a limit
		 * of 100 give |a| 5000 and a duration of 200 ms.
		 */
		private void startDeceleration() {
			float d = velocity * velocity / (2.0F * Math.abs(acceleration));
			float resizeFactor = Math.signum(velocity);
			if (d > maxOverscroll) {
				acceleration = (-resizeFactor * velocity * velocity / (2.0F * maxOverscroll));
				d = maxOverscroll;
			}
			maxOverscroll = (int) d;
			state = STATE_PHYSICS;
			finalPos = (start + (int) (velocity > 0 ? d : -d));
			duration = (-(int) (1000.0F * velocity / acceleration));
		}

		/**
		 * Returns false when no segment follows. A spline shortened by clamping continues as
		 * physics deceleration from the bound. Physics continues as a cubic curve back to its
		 * start position.
		 */
		boolean continueFling() {
			boolean result = true;
			switch (state) {
			case STATE_SPLINE:
				if (duration < splineDuration) {
					int i = finalPos;
					start = i;
					finalPos = i;
					velocity = (int) currVelocity;
					acceleration = getDeceleration(velocity);
					// Moves the origin to the end of the finished segment so the next segment's
					// clock starts at zero.
					startTime += duration;
					startDeceleration();
					break;
				}
				return false;
			case STATE_CUBIC:
				return false;
			case STATE_PHYSICS:
				startTime += duration;
				startSpringBackCurve(finalPos, start, 0);
				break;
			default:
				result = true;
				break;
			}
			update();
			return result;
		}

		/**
		 * Returns false once the segment time is over, leaving curr untouched.
		 */
		boolean update() {
			long time = AnimationUtils.currentAnimationTimeMillis();

			long currentTime = time - startTime;
			boolean result = true;
			if (currentTime > duration) {
				result = false;

			} else{
				double coeffDist = 0.0D;
				float t;
				float tSquared;
				switch (state) {
				case STATE_SPLINE:
					// Dividing by splineDuration rather than duration means a clamped fling
					// samples the same curve and just stops early.
					t = (float) currentTime / splineDuration;
					int indexSlope = (int) (NUM_SPLINE_POSITIONS * t);
					float distanceSlope = 1.0F;
					float coeffVelocity = 0.0F;
					// At the end of the table, the distance stays full and the velocity is 0.
					if (indexSlope < NUM_SPLINE_POSITIONS) {
						float axisY1 = (float) indexSlope / NUM_SPLINE_POSITIONS;
						float axisY2 = (float) (indexSlope + 1) / NUM_SPLINE_POSITIONS;
						distanceSlope = SPLINE_POSITION[indexSlope];
						float slope = SPLINE_POSITION[(indexSlope + 1)];
						slope = (slope - distanceSlope) / (axisY2 - axisY1);
						distanceSlope += slope * (t - axisY1);
						coeffVelocity = slope;
					}

					coeffDist = splineDistance * distanceSlope;
					currVelocity = (splineDistance * coeffVelocity / splineDuration * 1000.0F);
					break;
				case STATE_CUBIC:
					t = (float) currentTime / duration;
					tSquared = t * t;
					float sign = Math.signum(velocity);
					coeffDist = maxOverscroll * sign * (3.0F * tSquared - 2.0F * t * tSquared);
					currVelocity = (-t + tSquared) * (sign * maxOverscroll * 6.0F);
					break;
				case STATE_PHYSICS:
					// Time is in seconds here: distance = v·t + a·t²/2.
					t = currentTime / 1000.0F;
					currVelocity = (velocity + acceleration * t);
					coeffDist = (velocity * t + acceleration * t * t / 2.0F);
					break;
				default:
					break;
				}
				curr = start + (int) Math.round(coeffDist);
			}

			return result;
		}

		static {
			// xMin and yMin deliberately carry over between iterations. This is valid only because
			// alpha grows with i, so each root lies at or above the previous one.
			float xMin = 0.0F;
			float yMin = 0.0F;

			for (int i = 0; i < NUM_SPLINE_POSITIONS; i++) {
				float alpha = (float) i / NUM_SPLINE_POSITIONS;

				// bisect the curve for the x that reaches alpha
				float xMax = ONE;
				float xCurrent;
				float coef;
				float xGuess;
				while (true) {
					xCurrent = (xMax - xMin) / 2.0F + xMin;
					coef = 3.0F * xCurrent * (1.0F - xCurrent);
					xGuess = ((1.0F - xCurrent) * CUBIC_P1 + CUBIC_P2 * xCurrent) * coef
							+ xCurrent * xCurrent * xCurrent;
					if (Math.abs(xGuess - alpha) < 1E-5) {
						break;
					}
					if (xGuess > alpha) {
						xMax = xCurrent;
					} else {
						xMin = xCurrent;
					}
				}
				SPLINE_POSITION[i] = xCurrent * (xCurrent * xCurrent)
						+ coef * ((1.0F - xCurrent) * HALF + xCurrent);

				// bisect the curve for the y that reaches alpha
				float yMax = ONE;
				float yCurrent;
				float yGuess;
				while (true) {
					yCurrent = (yMax - yMin) / 2.0F + yMin;
					coef = 3.0F * yCurrent * (1.0F - yCurrent);
					yGuess = ((1.0F - yCurrent) * HALF + yCurrent) * coef
							+ yCurrent * yCurrent * yCurrent;
					if (Math.abs(yGuess - alpha) < 1E-5) {
						break;
					}
					if (yGuess > alpha) {
						yMax = yCurrent;
					} else {
						yMin = yCurrent;
					}
				}
				SPLINE_TIME[i] = yCurrent * (yCurrent * yCurrent)
						+ ((1.0F - yCurrent) * CUBIC_P1 + CUBIC_P2 * yCurrent) * coef;
			}

			// The final entries pin the endpoint so that index 99 can interpolate up to 1.
			SPLINE_TIME[NUM_SPLINE_POSITIONS] = ONE;
			SPLINE_POSITION[NUM_SPLINE_POSITIONS] = ONE;
		}
	}
}
