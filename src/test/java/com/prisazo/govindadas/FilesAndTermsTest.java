/*
 * Robolectric tests for the file download and upload tasks, the terms fragment, the dashboard sort
 * orders and the local profile database. A local HTTP server answers the tasks, counts the
 * requests it answers through reply and keeps the last upload body. await idles the main looper
 * until a task's callback has run. setUp grants the write permission and mounts storage, and
 * downloaded files are read back from the folder that DownloadFileAsync names under external
 * storage.
 */
package com.prisazo.govindadas;

import android.Manifest;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisazo.govindadas.activity.LoginActivityNew;
import com.prisazo.govindadas.activity.ProfileActivity;
import com.prisazo.govindadas.asynctask.DownloadFileAsync;
import com.prisazo.govindadas.asynctask.UploadImageAsyncTask;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.fragment.TermsandConditions;
import com.prisazo.govindadas.model.Assignment;
import com.prisazo.govindadas.model.Circular;
import com.prisazo.govindadas.model.Exam;
import com.prisazo.govindadas.model.Result;
import com.prisazo.govindadas.model.Staff;
import com.prisazo.govindadas.model.Student;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilesAndTermsTest {

    private static final Gson GSON = new Gson();
    private static final String NOTES = "Chapter 4: read pages 10 to 14.";

    private HttpServer server;
    /**
     * Counts only the requests answered through reply; /cut.txt never calls reply and is not
     * counted.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Written on the server's thread and read on the test thread, so it is volatile.
     */
    private volatile String uploaded;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notes.txt", exchange -> reply(exchange, 200, NOTES));
        server.createContext("/missing.txt", exchange -> reply(exchange, 404, "not found"));
        server.createContext("/cut.txt", exchange -> {
            // A length of 0 makes the server send a chunked body. Throwing after part of it ends
            // the exchange without a final chunk, so the client sees a cut-off download.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("only part".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        server.createContext("/upload", exchange -> {
            // ISO-8859-1 maps every byte to one char, so the binary multipart body survives as
            // text for the contains checks.
            uploaded = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            reply(exchange, 200, "images:a.png");
        });
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void reply(HttpExchange exchange, int code, String body) throws IOException {
        requests.incrementAndGet();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is the byte count, not the char count; the two differ for non-ASCII text.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper until the background task has handed its result over. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms and fails after 10000 ms of waiting, so a task that never reports
        // cannot hang the test.
        for (int waited = 0; !done.getAsBoolean(); waited += 10) {
            assertTrue("no result within 10 s", waited < 10000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String[] download(String path, String fileName) throws InterruptedException {
        final String[] got = new String[2];
        // got[0] is the result text and got[1] the file name; the wait ends once the result is
        // set.
        new DownloadFileAsync((result, name) -> {
            got[0] = result;
            got[1] = name;
        }).execute(url(path), fileName);
        await(() -> got[0] != null);
        return got;
    }

    private static File document(String fileName) {
        return new File(Environment.getExternalStorageDirectory() + DownloadFileAsync.FILE_STORAGE_PATH, fileName);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void termsFragmentShowsTheTerms() {
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        // commitNow attaches the fragment at once, so its view exists for findViewById.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TermsandConditions()).commitNow();
        TextView text = activity.findViewById(R.id.text);
        assertTrue(text.getText().toString().startsWith("The Terms and Conditions"));
    }

    @Test
    public void downloadsAFileIntoTheDocumentsFolder() throws Exception {
        // One request, the result success with the file name, and the body saved byte for byte.
        assertArrayEquals(new String[]{"success", "notes.txt"}, download("/notes.txt", "notes.txt"));
        assertEquals(NOTES, read(document("notes.txt")));
        assertEquals(1, requests.get());
    }

    @Test
    public void downloadsAgainOverAnEmptyFileButKeepsAFilledOne() throws Exception {
        // An empty file of that name does not count as downloaded: the task fetches the file again
        // and fills it.
        File empty = document("notes.txt");
        empty.getParentFile().mkdirs();
        assertTrue(empty.createNewFile());
        assertArrayEquals(new String[]{"success", "notes.txt"}, download("/notes.txt", "notes.txt"));
        assertEquals(NOTES, read(empty));

        Files.write(document("kept.txt").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // A non-empty file is kept as it is and still reported as success without a request, so
        // the count stays at 1 from the first download.
        assertArrayEquals(new String[]{"success", "kept.txt"}, download("/notes.txt", "kept.txt"));
        assertEquals("kept", read(document("kept.txt")));
        assertEquals(1, requests.get());
    }

    @Test
    public void downloadReportsNullWhenTheServerHasNoSuchFileOrBreaksOff() throws Exception {
        // A 404 and a cut-off body both report the text null with the file name, and the cut-off
        // download leaves no partial file.
        assertArrayEquals(new String[]{"null", "missing.txt"}, download("/missing.txt", "missing.txt"));
        assertArrayEquals(new String[]{"null", "cut.txt"}, download("/cut.txt", "cut.txt"));
        assertFalse(document("cut.txt").exists());
    }

    /** Two small files; returns their paths. */
    private static String[] twoFiles() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File a = new File(dir, "a.png");
        File b = new File(dir, "b.png");
        Files.write(a.toPath(), "PNG-A".getBytes(StandardCharsets.UTF_8));
        Files.write(b.toPath(), "PNG-B".getBytes(StandardCharsets.UTF_8));
        return new String[]{a.getPath(), b.getPath()};
    }

    /** Runs the task made for a delegate; checks that both files went up in one request; returns the delegate's answer. */
    private String[] upload(Function<UploadImageAsyncTask.AsyncResponseUploadImage, UploadImageAsyncTask> task) throws Exception {
        // The arrays let the lambda hand results to the test. called marks the callback itself, so
        // a null answer still ends the wait.
        final String[][] got = new String[1][];
        final boolean[] called = new boolean[1];
        task.apply(response -> {
            got[0] = response;
            called[0] = true;
        }).execute(url("/upload"));
        await(() -> called[0]);
        assertEquals(1, requests.get());
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts named images
        // is the piece count minus one; two files must give 2.
        assertEquals(2, uploaded.split("name=\"images\"", -1).length - 1);
        assertTrue(uploaded.contains("filename=\"a.png\"") && uploaded.contains("PNG-A"));
        assertTrue(uploaded.contains("filename=\"b.png\"") && uploaded.contains("PNG-B"));
        return got[0];
    }

    @Test
    public void uploadsFilesAsOneMultipartRequest() throws Exception {
        String[] files = twoFiles();
        // For the reply body of /upload, the delegate is expected to get an empty first entry and
        // a.png.
        assertArrayEquals(new String[]{"", "a.png"},
                upload(delegate -> new UploadImageAsyncTask(new ArrayList<>(Arrays.asList(files)), delegate)));
    }

    @Test
    public void uploadsTheFilesOfAPathArray() throws Exception {
        String[] files = twoFiles();
        // The same upload through the constructor that takes a plain path array; its answer is not
        // checked.
        upload(delegate -> new UploadImageAsyncTask(files, delegate));
    }

    @Test
    public void dashboardComparatorsPutTheNumericallyNewestIdLast() {
        // %1$s repeats the one id field name in all three objects, so one template serves each
        // model.
        String ids = "[{\"%1$s\":\"9\"},{\"%1$s\":\"10\"},{\"%1$s\":\"2\"}]";
        List<Assignment> assignments = GSON.fromJson(String.format(ids, "assignment_id"), new TypeToken<List<Assignment>>() {}.getType());
        // Ids 9, 10 and 2 sort to 2, 9, 10 when compared as numbers; compared as text they would
        // give 10, 2, 9, with 9 last.
        Collections.sort(assignments, Assignment.COMPARE_BY_ASSIGNMENTID);
        assertEquals("10", assignments.get(2).getAssignmentId());

        List<Exam> exams = GSON.fromJson(String.format(ids, "exam_id"), new TypeToken<List<Exam>>() {}.getType());
        Collections.sort(exams, Exam.COMPARE_BY_EXAMID);
        assertEquals("10", exams.get(2).getExamId());

        List<Circular> circulars = GSON.fromJson(String.format(ids, "circular_id"), new TypeToken<List<Circular>>() {}.getType());
        Collections.sort(circulars, Circular.COMPARE_BY_CIRCULARID);
        assertEquals("10", circulars.get(2).getCircularId());

        List<Result> results = GSON.fromJson("[{\"result_id\":\"9\",\"exam_date\":\"2024-01-09\"},"
                + "{\"result_id\":\"10\",\"exam_date\":\"2024-01-10\"},{\"result_id\":\"2\",\"exam_date\":\"2024-01-02\"}]",
                new TypeToken<List<Result>>() {}.getType());
        // The exam date paired with each id shows that the row with id 10 ends last.
        Collections.sort(results, Result.COMPARE_BY_RESULTID);
        assertEquals("2024-01-10", results.get(2).getExamDate());
    }

    private static Student student(String uid, String name) {
        return GSON.fromJson("{\"uid\":\"" + uid + "\",\"student_name\":\"" + name + "\",\"type\":\"student\"}", Student.class);
    }

    private static Staff staff(String id) {
        return GSON.fromJson("{\"staff_id\":\"" + id + "\",\"staff_name\":\"Staff " + id + "\"}", Staff.class);
    }

    @Test
    public void storesAStudentOncePerUidAndDeletesIt() {
        // Clears the static helper so the test does not reuse one set by an earlier test.
        LoginActivityNew.databaseHelper = null;
        LoginActivityNew.addStudent(student("2051", "Isha Kelkar"));
        // The same uid again: the second call updates the row rather than adding one, as the
        // stored name shows.
        LoginActivityNew.addStudent(student("2051", "Isha K Kelkar"));
        LoginActivityNew.addStudent(student("2052", "Om Kelkar"));
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

        Cursor own = db.checkStudentProfile("2051");
        assertEquals(1, own.getCount());
        own.moveToFirst();
        assertEquals("Isha K Kelkar", own.getString(own.getColumnIndex("stdname")));
        // selectAllStudentProfile with a uid returns the other students, here only uid 2052.
        Cursor others = db.selectAllStudentProfile("2051");
        assertEquals(1, others.getCount());
        others.moveToFirst();
        assertEquals("2052", others.getString(others.getColumnIndex("studentuid")));

        // deleteProfile returns the number of rows removed: 1 the first time, 0 once the row is
        // gone.
        assertEquals(1, db.deleteProfile("2051"));
        assertEquals(0, db.deleteProfile("2051"));
    }

    @Test
    public void deletingStaffProfilesCountsTheRows() {
        LoginActivityNew.databaseHelper = null;
        LoginActivityNew.addStaff(staff("3001"));
        LoginActivityNew.addStaff(staff("3002"));
        LoginActivityNew.addStaff(staff("3001"));
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

        // Three adds with one repeated id leave two rows, so deleteStaffProfile reports 2 and no
        // row is left.
        assertEquals(2, db.deleteStaffProfile());
        assertEquals(0, db.selectStaffProfile().getCount());
    }
}
