/*
 * Base for requests that describe background work by a UUID, a set of tags and a work spec p_2.
 * The nested builder creates a random id and a spec carrying that id and the worker class name,
 * and tags the request with the class name. build() rejects specs whose q_3 flag is set alongside
 * other constraints, then returns a j_2 made from the builder, giving the builder a new id and a
 * copy of the spec so it can be reused.
 */
package work.core;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import work.core.b_2;
import work.core.j_2;
import u1.p_2;

public abstract class WorkRequest {
    public UUID id;
    public Set<String> tags;
    public p_2 workSpec;

    public abstract static class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequest> {
        public p_2 workSpec;
        public UUID id = UUID.randomUUID();
        public HashSet<String> tags = new HashSet<>();

        public WorkRequestBuilder(Class<? extends ListenableWorker> cls) {
        
            workSpec = new p_2(id.toString(), cls.getName());
        
            addTag(cls.getName());
        }

        public final B addTag(String str) {
            tags.add(str);
            return (B) this;
        }

        public final W build() {
        
            // build() works only on a j_2.a_2 builder; any other subclass fails this cast.
            j_2.a_2 worker = (j_2.a_2) this;
            j_2 impl = new j_2(worker);
        
            b_2 constraints = workSpec.j;
        
            int i = Build.VERSION.SDK_INT;
            // z is true when any constraint check holds; the a() check counts only from API 24 and
            // c only from API 23.
            boolean z = (i >= 24 && constraints.a()) || constraints.d || constraints.b || (i >= 23 && constraints.c);

            // Expedited work may not carry constraints beyond network and storage.
            if (!workSpec.q_3 || !z) {
                id = UUID.randomUUID();
                workSpec = new p_2(workSpec);
                workSpec.a = id.toString();
                return (W) impl;
            }
        
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
    }

    public WorkRequest(UUID uuid, p_2 workSpec, Set<String> set) {
        id = uuid;
        this.workSpec = workSpec;
        tags = set;
    }

    public final String getStringId() {
        return id.toString();
    }
}
