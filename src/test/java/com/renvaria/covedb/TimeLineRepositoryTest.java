/*
 * Checks that timeline cards of different kinds are stored with their nested data and that a log
 * id can be attached to a card later. Both cards are inserted in one batch and the background
 * write is awaited. The list, latest check-in, last fitness date and log-id queries are then
 * compared with what was stored.
 */
package com.renvaria.covedb;

import static com.renvaria.covedb.RoomTestSupport.awaitAsyncTasks;
import static com.renvaria.covedb.RoomTestSupport.read;
import static org.junit.Assert.assertEquals;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.timeline.model.CheckIn;
import com.renvaria.covedb.timeline.model.Fitness;
import com.renvaria.covedb.timeline.model.MediaListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeLineRepositoryTest {

    @Test
    public void cardsAreListedNewestFirstAndGetTheirLogId() throws Exception {
        RoomTestSupport.runLiveDataInline();
        TimeLineRepository repository = TimeLineRepository.getInstance(RuntimeEnvironment.getApplication());
        // Timestamps are epoch milliseconds; the check-in card is about 99 seconds older than the
        // steps card.
        TimeLineData checkInCard = new TimeLineData(1500000000789L, "2017-07-14", "CHECKIN");
        CheckIn checkIn = new CheckIn();
        checkIn.setLatitude(12.97);
        checkIn.setPlaceName("Cubbon Park");
        // Photo paths and the media list are nested lists, and the assertions below expect both to
        // survive the round trip.
        checkIn.setPhotoes(Arrays.asList("/photos/a.png"));
        MediaListBean media = new MediaListBean();
        media.setFileUrl("http://127.0.0.1/m/1.jpg");
        checkIn.setMediaListBeanList(Collections.singletonList(media));
        checkInCard.setCheckInData(checkIn);
        TimeLineData stepsCard = new TimeLineData(1500000100000L, "2017-07-15", "FITNESS");
        Fitness fitness = new Fitness();
        fitness.setStepsValue(4200);
        stepsCard.setFitnessData(fitness);
        repository.insertTimeLineData(Arrays.asList(checkInCard, stepsCard));
        awaitAsyncTasks();

        List<TimeLineData> cards = read(repository.getAllTimeLineEntries());
        // Newest first: the steps card, with the larger timestamp, heads the list.
        assertEquals(1500000100000L, cards.get(0).getTimestamp());
        assertEquals(4200, cards.get(0).getFitnessData().getStepsValue());
        // getLastCheckIn and the last-fitness-date query answer directly rather than through
        // LiveData, so they need no read.
        CheckIn stored = repository.getLastCheckIn().getCheckInData();
        assertEquals("Cubbon Park", stored.getPlaceName());
        assertEquals("/photos/a.png", stored.getPhotoes().get(0));
        assertEquals("http://127.0.0.1/m/1.jpg", stored.getMediaListBeanList().get(0).getFileUrl());
        assertEquals("2017-07-15", repository.getLastLoggedDateInTimeLineDataForFitness());

        // The key given is the check-in's timestamp with its 789 ms dropped, yet the next line
        // expects that card to carry log-7. The steps card gets no log id, so it is the only card
        // left unlogged.
        repository.updateLogIdFor("1500000000000", "log-7");
        assertEquals(1500000000789L, read(repository.getTimeLineDataBy("log-7")).getTimestamp());
        List<TimeLineData> unlogged = read(repository.getAllTimeLineEntriesNoLogId());
        assertEquals(1, unlogged.size());
        assertEquals("FITNESS", unlogged.get(0).getTimeline_data_type());
    }
}
