/*
 * Checks that a batch of virtual-run tracks is stored and read back three ways: as the full list,
 * by track id, and as the subset marked downloaded.
 */
package com.renvaria.covedb;

import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;

import com.renvaria.covedb.virtualrun.tracklist.TrackEntity;
import com.renvaria.covedb.virtualrun.tracklist.TrackListRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackListRepositoryTest {

    /**
     * The downloaded date is offset by the id in milliseconds, so the two tracks get distinct
     * dates.
     */
    private static TrackEntity track(int id, String name, boolean downloaded) {
        TrackEntity track = new TrackEntity();
        track.setTrackId(id);
        track.setTrackName(name);
        track.setDownloaded(downloaded);
        track.setDownloadedDate(new Date(1500000000000L + id));
        return track;
    }

    @Test
    public void trackListAndDownloadedTracksReadBack() throws Exception {
        RoomTestSupport.runLiveDataInline();
        TrackListRepository repository = TrackListRepository.getInstance(RuntimeEnvironment.getApplication());
        repository.insertAllTrackList(Arrays.asList(track(701, "Lakeside", false), track(702, "Hill loop", true)));
        awaitAsyncTasks();

        List<TrackEntity> tracks = read(repository.getAllTrackList());
        // The test expects the downloaded track, 702, to head the full list although it was
        // inserted second.
        assertEquals("Hill loop", tracks.get(0).getTrackName());
        assertEquals("Lakeside", read(repository.getTrackEntityByTrackId("701")).getTrackName());
        // getAllDownloadedTracks answers directly rather than through LiveData, and only track 702
        // is marked downloaded.
        assertEquals(702, repository.getAllDownloadedTracks().get(0).getTrackId());
    }
}
