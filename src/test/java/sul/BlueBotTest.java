/*
 * Tests run BlueBot against a mocked Robocode peer. setUp resets BlueBot's static step distance
 * and last seen enemy energy and places the bot at (400, 300). Each test then feeds scan events
 * and checks the turn, move and fire commands sent to the peer.
 */
package sul;

import static org.junit.Assert.*;
import static org.mockito.AdditionalMatchers.eq;
import static org.mockito.Mockito.*;

import org.junit.Before;
import org.junit.Test;

import robocode.ScannedRobotEvent;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

public class BlueBotTest {
    IAdvancedRobotPeer peer = mock(IAdvancedRobotPeer.class);
    BlueBot bot = new BlueBot();

    @Before
    public void setUp() {
        bot.setPeer(peer);
        BlueBot.dist = 48;
        BlueBot.enemyLastEnergy = 100;
        at(400, 300);
    }

    void at(double x, double y) {
        when(peer.getX()).thenReturn(x);
        when(peer.getY()).thenReturn(y);
    }

    void scan(double energy, double bearing, double distance) {
        bot.onScannedRobot(new ScannedRobotEvent("e", energy, bearing, distance, 0, 0, false));
    }

    boolean inside(double h) {
        // Tests whether the point 48 units from (30, 300) along heading h lies in fireField, with
        // sin for x and cos for y.
        return BlueBot.fireField.contains(30 + 48 * Math.sin(h), 300 + 48 * Math.cos(h));
    }

    @Test(timeout = 2000)
    public void search() {
        // Throwing from turnRadar ends run's loop, so the test can check that the radar was told
        // to spin without limit.
        doThrow(Error.class).when(peer).turnRadar(anyDouble());
        assertThrows(Error.class, bot::run);
        verify(peer).turnRadar(Double.POSITIVE_INFINITY);
    }

    @Test
    public void lockAndShoot() {
        when(peer.getGunHeading()).thenReturn(-3.0);
        when(peer.getRadarTurnRemaining()).thenReturn(0.3);
        scan(100, 3, 420);
        // The gun must turn from -3 to bearing 3, which is 6 and wraps to 6 - 2π.
        verify(peer).setTurnGun(eq(6 - 2 * Math.PI, 1e-9));
        verify(peer).setFire(2);
        verify(peer).setTurnRadar(eq(-0.3, 1e-9));
    }

    @Test
    public void stepWhenEnemyFires() {
        scan(100, 0, 420);
        verify(peer, never()).setMove(anyDouble());
        // An energy drop from 100 to 98 counts as an enemy shot and triggers one step of dist.
        scan(98, 0, 420);
        verify(peer).setMove(48);
    }

    @Test
    public void keepRange() {
        scan(100, 0, 210);
        verify(peer).setTurnBody(eq(3 * Math.PI / 4 - 0.05, 1e-9));
        scan(100, 0, 630);
        verify(peer).setTurnBody(eq(Math.PI / 4 - 0.05, 1e-9));
    }

    @Test
    public void stayInsideField() {
        at(30, 300);
        scan(100, Math.PI, 420);
        verify(peer).setTurnBody(doubleThat(h -> inside(h) && !inside(h + 0.05)));
        at(30, 30);
        scan(100, 3 * Math.PI / 4, 420);
        // In the corner no heading stays inside, so the step and stored dist are negated.
        verify(peer).setMove(-48);
        assertEquals(-48, BlueBot.dist, 0);
    }
}
