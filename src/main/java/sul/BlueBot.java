/*
 * A Robocode robot that spins its radar endlessly and reacts to each scan: it aims the gun at the
 * enemy's bearing, fires at power 2, and steers across the enemy's line. The static fields carry
 * the signed move distance and the enemy's last energy from one scan to the next.
 */
package sul;

import java.awt.geom.Rectangle2D;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class BlueBot extends AdvancedRobot {
    static double dist = 48;
    static double enemyLastEnergy;
    static Rectangle2D.Double fireField = new Rectangle2D.Double(20, 20, 762, 562);

    public void run() {
        while(true) {
            turnRadarRightRadians(Double.POSITIVE_INFINITY);
        }
    }

    public void onScannedRobot(ScannedRobotEvent e) {
        double enemyAbsBearing = getHeadingRadians() + e.getBearingRadians();
        setTurnGunRightRadians(Utils.normalRelativeAngle(enemyAbsBearing - getGunHeadingRadians()));
        setFire(2);
        // Turning left by the remaining right turn reverses the sweep, so the radar swings back
        // over the enemy and stays on it.
        setTurnRadarLeft(getRadarTurnRemaining());

        // An energy drop on the enemy means it fired, so keep moving
        if((enemyLastEnergy - (enemyLastEnergy = e.getEnergy())) > 0) {
            setAhead(dist);
        }
        // Gives +1 or -1 from the sign of dist, which is only ever negated and so never zero.
        double myDirection = dist / Math.abs(dist);
        double prefAngle, adjustAngle;
        // At distance 420 the distance term is zero. At 210 it becomes -0.5 times the constant,
        // tilting the heading by a different amount.
        prefAngle = adjustAngle = (
                enemyAbsBearing +
                        1.570796327 -
                        ((e.getDistance() / 420 - 1) * 1.570796327 * myDirection));
        // Rotate the heading until the next position stays inside the field
        while(!fireField.contains(
                getX() + dist * Math.sin(adjustAngle -= (0.05 * myDirection)),
                getY() + dist * Math.cos(adjustAngle))) {
        }
        // If walls forced the heading too far from the preferred angle, negating dist reverses
        // this move and the rotation direction on later scans.
        if(Math.abs(adjustAngle - prefAngle) > 1.427996661) {
            setAhead(dist *= -1);
        }
        setTurnRightRadians(Utils.normalRelativeAngle(adjustAngle - getHeadingRadians()));
    }
}
