CREATE TABLE sys_tpl_form (
    id            VARCHAR(64) PRIMARY KEY,
    business_code VARCHAR(255) NOT NULL,
    comp_id       VARCHAR(64),
    tenant_id     VARCHAR(64)
);

CREATE TABLE sys_tpl_form_field (
    id               VARCHAR(64) PRIMARY KEY,
    binding_field    VARCHAR(255),
    default_required BOOLEAN,
    showable         BOOLEAN,
    not_null         BOOLEAN,
    exportable       BOOLEAN,
    form_id          VARCHAR(64)
);

CREATE TABLE sys_dynamic_form (
    id            VARCHAR(64) PRIMARY KEY,
    business_code VARCHAR(255) NOT NULL,
    comp_id       VARCHAR(64),
    tenant_id     VARCHAR(64),
    view_schema   TEXT
);

CREATE TABLE sys_dynamic_form_field (
    id               VARCHAR(64) PRIMARY KEY,
    binding_field    VARCHAR(255),
    default_required BOOLEAN,
    showable         BOOLEAN,
    not_null         BOOLEAN,
    exportable       BOOLEAN,
    form_id          VARCHAR(64)
);

CREATE TABLE sys_dynamic_form_sub_group (
    id                VARCHAR(64) PRIMARY KEY,
    template_name     VARCHAR(255),
    application_scope VARCHAR(255),
    association_role  VARCHAR(255),
    view_schema       TEXT,
    form_id           VARCHAR(64)
);
