// Stand-in for com.google.firebase.crashlytics.internal.model.CrashlyticsReport
// (firebase-crashlytics, not served here). Only the nesting down to
// Session.Event.Application.ProcessDetails is kept: the app builds those to describe its processes.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    private CrashlyticsReport() {
    }

    public abstract static class Session {
        private Session() {
        }

        public abstract static class Event {
            private Event() {
            }

            public abstract static class Application {
                private Application() {
                }

                /** One running process of the app: its name, pid, importance and whether it is the main one. */
                public static final class ProcessDetails {
                    private final String processName;
                    private final int pid;
                    private final int importance;
                    private final boolean defaultProcess;

                    private ProcessDetails(Builder builder) {
                        processName = builder.processName;
                        pid = builder.pid;
                        importance = builder.importance;
                        defaultProcess = builder.defaultProcess;
                    }

                    public static Builder builder() {
                        return new Builder();
                    }

                    /**
                     * Only the pid has a getter here, while the Crashlytics class also has getters
                     * for the process name, the importance and the default-process flag.
                     */
                    public int getPid() {
                        return pid;
                    }

                    @Override
                    public String toString() {
                        return "ProcessDetails{processName=" + processName + ", pid=" + pid
                                + ", importance=" + importance + ", defaultProcess=" + defaultProcess + "}";
                    }

                    public static final class Builder {
                        private String processName;
                        private Integer pid;
                        private Integer importance;
                        private Boolean defaultProcess;

                        private Builder() {
                        }

                        public Builder setProcessName(String processName) {
                            if (processName == null) {
                                throw new NullPointerException("Null processName");
                            }
                            this.processName = processName;
                            return this;
                        }

                        public Builder setPid(int pid) {
                            this.pid = pid;
                            return this;
                        }

                        public Builder setImportance(int importance) {
                            this.importance = importance;
                            return this;
                        }

                        public Builder setDefaultProcess(boolean defaultProcess) {
                            this.defaultProcess = defaultProcess;
                            return this;
                        }

                        public ProcessDetails build() {
                            // The message names all four properties whatever is missing, unlike
                            // the AutoValue builder behind the Crashlytics class, which lists only
                            // the properties left unset.
                            if (processName == null || pid == null || importance == null || defaultProcess == null) {
                                throw new IllegalStateException("Missing required properties: processName, pid, "
                                        + "importance and defaultProcess must all be set");
                            }
                            return new ProcessDetails(this);
                        }
                    }
                }
            }
        }
    }
}
